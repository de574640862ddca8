package bindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * The playlist create-actions row (item_playlist_create_actions): titleView holds the
 * create-auto-playlist button and hintView the create-playlist button.
 */
public final class OptionsBinding implements ViewBinding {
  public final int variant;
  public final LinearLayout root;
  public final View titleView;
  public final View hintView;

  public OptionsBinding(LinearLayout root, MaterialButton titleView, MaterialButton hintView, int variant) {
    this.variant = variant;
    this.root = root;
    this.titleView = titleView;
    this.hintView = hintView;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
