/*
 * Binds fragment_tiny_player: inflate delegates to bind, which requires a toolbar child and keeps
 * it with the given root view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.obdafen.app.R;

/** The tiny player (fragment_tiny_player): its toolbar. */
public final class FragmentTinyPlayerBinding implements ViewBinding {
  public final View root;
  public final View toolbar;

  public FragmentTinyPlayerBinding(View root, MaterialToolbar toolbar) {
    this.root = root;
    this.toolbar = toolbar;
  }

  public static FragmentTinyPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return bind(inflater.inflate(R.layout.fragment_tiny_player, parent, attachToParent));
  }

  public static FragmentTinyPlayerBinding bind(View view) {
    // findChildViewById is generic, so its result is cast to MaterialToolbar here; a view of
    // another class with this id throws ClassCastException.
    MaterialToolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
    // A missing toolbar throws with the id's resource name in the message.
    if (toolbar == null) {
      throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.toolbar));
    }
    return new FragmentTinyPlayerBinding(view, toolbar);
  }

  @Override
  public View getRoot() {
    return root;
  }
}
