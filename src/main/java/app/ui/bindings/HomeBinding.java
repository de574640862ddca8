/*
 * Binds one of several home-screen layouts whose field types differ per shape: three constructors
 * fix variants 0, 2 and 4, and a general one accepts any variant. getRoot casts rootView to the
 * type each variant expects, so the root passed in and the variant must agree. Fields are View or
 * Object so one slot can carry, for example, a RecyclerView in variant 0 and an AppCompatImageView
 * in variant 4 (appBar).
 */
package app.ui.bindings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.obdafen.app.views.insets.InsetsConstraintLayout;

public final class HomeBinding implements ViewBinding {
  // Selects which layout this binding holds
  public final int variant;

  public final View rootView;

  public final View appBar;

  public final View contentGroup;

  public final View headerExtra;

  /**
   * Typed Object; the specific constructors store a MaterialTextView or an AppCompatImageView
   * here, and the general constructor accepts any object.
   */
  public final Object bottomBar;

  public final View statusBar;

  public final View hintText;

  public final View toolbar;

  /**
   * The general constructor is the only way to reach variants 1 and 3; the caller picks variant
   * and must pass a rootView whose type getRoot accepts for it.
   */
  public HomeBinding(View rootView, AppBarLayout appBar, ViewGroup contentGroup, View headerExtra,
      Object bottomBar, View statusBar, TextView hintText, MaterialToolbar toolbar, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.appBar = appBar;
    this.contentGroup = contentGroup;
    this.headerExtra = headerExtra;
    this.bottomBar = bottomBar;
    this.statusBar = statusBar;
    this.hintText = hintText;
    this.toolbar = toolbar;
  }

  @Override
  public final View getRoot() {
    // The casts check rootView against the variant: variant 3 needs a CoordinatorLayout and any
    // value outside 0 to 3 a FrameLayout, otherwise getRoot throws ClassCastException. Variant 1
    // returns rootView uncast, so any View works there.
    switch (variant) {
      case 0:
        return (InsetsConstraintLayout) rootView;
      case 1:
        return rootView;
      case 2:
        return (ConstraintLayout) rootView;
      case 3:
        return (CoordinatorLayout) rootView;
      default:
        return (FrameLayout) rootView;
    }
  }

  /**
   * Variant 0: the root is an InsetsConstraintLayout; appBar and contentGroup both hold
   * RecyclerViews, and statusBar, hintText and toolbar hold MaterialButtons.
   */
  public HomeBinding(InsetsConstraintLayout rootView, RecyclerView appBar,
      MaterialTextView headerExtra, MaterialButton statusBar, RecyclerView contentGroup,
      MaterialButton hintText, MaterialButton toolbar, MaterialTextView bottomBar) {
    variant = 0;
    this.rootView = rootView;
    this.appBar = appBar;
    this.headerExtra = headerExtra;
    this.statusBar = statusBar;
    this.contentGroup = contentGroup;
    this.hintText = hintText;
    this.toolbar = toolbar;
    this.bottomBar = bottomBar;
  }

  /**
   * Variant 4 falls to getRoot's default branch, so its FrameLayout root satisfies the FrameLayout
   * cast there.
   */
  public HomeBinding(FrameLayout rootView, AppCompatImageView appBar,
      AppCompatImageView contentGroup, AppCompatImageView bottomBar, AppCompatImageView statusBar,
      MaterialTextView headerExtra, View hintText, CircularProgressIndicator toolbar) {
    variant = 4;
    this.rootView = rootView;
    this.appBar = appBar;
    this.contentGroup = contentGroup;
    this.bottomBar = bottomBar;
    this.statusBar = statusBar;
    this.headerExtra = headerExtra;
    this.hintText = hintText;
    this.toolbar = toolbar;
  }

  /**
   * Variant 2: contentGroup and hintText are both FragmentContainerViews, and statusBar accepts
   * any View.
   */
  public HomeBinding(ConstraintLayout rootView, ShapeableImageView appBar,
      FragmentContainerView contentGroup, View statusBar, MaterialTextView headerExtra,
      MaterialTextView bottomBar, FragmentContainerView hintText, MaterialToolbar toolbar) {
    variant = 2;
    this.rootView = rootView;
    this.appBar = appBar;
    this.contentGroup = contentGroup;
    this.statusBar = statusBar;
    this.headerExtra = headerExtra;
    this.bottomBar = bottomBar;
    this.hintText = hintText;
    this.toolbar = toolbar;
  }
}
