package app.ui.bindings;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** The header block of a detail screen, nested in MainBinding.header: its root view. */
public final class DetailHeaderBinding implements ViewBinding {
  public final View root;

  public DetailHeaderBinding(View root) {
    this.root = root;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
