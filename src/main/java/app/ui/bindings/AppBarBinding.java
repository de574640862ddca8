/*
 * Holds references to an app bar layout's root view, its content view and its MaterialToolbar, so
 * callers reach them without lookups; getRoot hands the root to the ViewBinding contract.
 */
package app.ui.bindings;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

public final class AppBarBinding implements ViewBinding {
  // Selects which layout this binding holds
  public final int variant;

  public final View rootView;

  public final View content;

  public final MaterialToolbar toolbar;

  public AppBarBinding(View rootView, View content, MaterialToolbar toolbar, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.content = content;
    this.toolbar = toolbar;
  }

  @Override
  public final View getRoot() {
    // Every branch returns rootView, so variant has no effect on the root and any int passed to
    // the constructor yields the same view.
    switch (variant) {
      case 0:
        return rootView;
      case 1:
        return rootView;
      case 2:
        return rootView;
      default:
        return rootView;
    }
  }
}
