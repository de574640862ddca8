package app.ui.bindings;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

public final class ToolbarHostBinding implements ViewBinding {
  // Selects which layout this binding holds
  public final int variant;

  public final View root;

  public final MaterialToolbar toolbar;

  /**
   * variant is only stored. getRoot returns root for every value.
   */
  public ToolbarHostBinding(View root, MaterialToolbar toolbar, int variant) {
    this.variant = variant;
    this.root = root;
    this.toolbar = toolbar;
  }

  @Override
  public final View getRoot() {
    switch (variant) {
      case 0:
        return root;
      default:
        return root;
    }
  }
}
