/*
 * Binds fragment_detail: inflate inflates it under an optional parent and passes the result to
 * bind, which finds toolbar, title and list by id, throws if any is missing, and stores them.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;
import com.obdafen.app.R;

/** A detail list screen (fragment_detail): its toolbar, its title and its list. */
public final class FragmentDetailBinding implements ViewBinding {
  /**
   * The fields are typed as plain View, so callers cast them to use toolbar or text methods.
   */
  public final View root;
  public final View toolbar;
  public final View toolbarTitle;
  public final View recyclerView;

  public FragmentDetailBinding(View root, MaterialToolbar toolbar, MaterialTextView toolbarTitle, View recyclerView) {
    this.root = root;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.recyclerView = recyclerView;
  }

  public static FragmentDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, inflate returns parent itself, so bind searches and keeps parent
    // as the root.
    return bind(inflater.inflate(R.layout.fragment_detail, parent, attachToParent));
  }

  public static FragmentDetailBinding bind(View view) {
    int[] ids = {R.id.toolbar, R.id.toolbarTitle, R.id.recyclerView};
    View[] v = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      v[i] = ViewBindings.findChildViewById(view, ids[i]);
      if (v[i] == null) {
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[i]));
      }
    }
    // A toolbar or title of another view class fails here with ClassCastException; the list needs
    // no particular class.
    return new FragmentDetailBinding(view, (MaterialToolbar) v[0], (MaterialTextView) v[1], v[2]);
  }

  @Override
  public View getRoot() {
    return root;
  }
}
