/*
 * Holds a FrameLayout root with a FragmentContainerView and a MaterialToolbar, letting a host
 * screen reach the fragment container and toolbar directly.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentHostBinding implements ViewBinding {
  // Selects which layout this binding holds
  public final int variant;

  public final FrameLayout rootView;

  public final FragmentContainerView pager;

  public final MaterialToolbar toolbar;

  public FragmentHostBinding(FrameLayout rootView, FragmentContainerView pager,
      MaterialToolbar toolbar, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.pager = pager;
    this.toolbar = toolbar;
  }

  @Override
  public final View getRoot() {
    // Both branches return rootView, so the variant passed to the constructor never changes the
    // root.
    switch (variant) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }
}
