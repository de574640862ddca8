package app.ui.bindings;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

public final class ToolbarHostBinding implements ViewBinding {
  // Selects which layout this binding holds
  public final int variant;

  public final View rootView;

  public final MaterialToolbar toolbar;

  /**
   * variant is only stored. getRoot returns rootView for every value.
   */
  public ToolbarHostBinding(View rootView, MaterialToolbar toolbar, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  public final View getRoot() {
    switch (variant) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }
}
