/*
 * Binds one of four main-screen layouts; each constructor sets a fixed variant from 0 to 3, so
 * variant never leaves that range. Because the shapes put different widgets in the same slot, most
 * fields are View or Object and must be cast by the caller after checking variant. Variants 0, 2
 * and 3 are rooted in a CoordinatorLayout held in rootView; variant 1 is rooted in a
 * ConstraintLayout held in containerLayout, and its rootView holds an ImageButton.
 */
package app.ui.bindings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.obdafen.app.views.insets.InsetsRecyclerView;

public final class MainBinding implements ViewBinding {
  // Selects which layout this binding holds
  public final int variant;

  /**
   * Typed ViewGroup: a ConstraintLayout in variants 0 and 1, an AppBarLayout in variants 2 and 3.
   */
  public final ViewGroup containerLayout;

  public final View backButton;

  public final View rootView;

  public final View collapsingBar;

  public final View menuButton;

  public final View sliderHolder;

  public final View pager;

  /**
   * Object because variant 2 stores a DetailHeaderBinding here while the other variants store a
   * View; cast only after checking variant.
   */
  public final Object header;

  /**
   * Typed TextView because every shape supplies a TextView subclass: a MaterialTextView in
   * variants 0, 1 and 3 and a MaterialButton in variant 2.
   */
  public final TextView titleText;

  /**
   * Holds a PanelBinding in variant 0 and a View in the others: a MaterialTextView in 1, a
   * CircularProgressIndicator in 2 and a ChipGroup in 3.
   */
  public final Object tabs;

  public final View actionButton;

  public final View list;

  /**
   * Holds a ToolbarBinding in variant 0, a MaterialTextView in 1, a MaterialToolbar in 2 and an
   * AppCompatImageView in 3.
   */
  public final Object toolbar;

  /**
   * Variant 0: tabs and toolbar take nested bindings instead of views, and header accepts any
   * View.
   */
  public MainBinding(CoordinatorLayout rootView, ConstraintLayout containerLayout,
      LinearLayout sliderHolder, FragmentContainerView pager, View header,
      MaterialTextView titleText, PanelBinding tabs, ConstraintLayout collapsingBar,
      AppCompatImageView actionButton, RecyclerView list, AppCompatImageButton backButton,
      AppCompatImageButton menuButton, ToolbarBinding toolbar) {
    variant = 0;
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.sliderHolder = sliderHolder;
    this.pager = pager;
    this.header = header;
    this.titleText = titleText;
    this.tabs = tabs;
    this.collapsingBar = collapsingBar;
    this.actionButton = actionButton;
    this.list = list;
    this.backButton = backButton;
    this.menuButton = menuButton;
    this.toolbar = toolbar;
  }

  @Override
  public final View getRoot() {
    // Variant 1 returns containerLayout because rootView holds an ImageButton in that shape; the
    // other casts hold because variants 0, 2 and 3 are set only by constructors that take a
    // CoordinatorLayout root.
    switch (variant) {
      case 0:
        return (CoordinatorLayout) rootView;
      case 1:
        return (ConstraintLayout) containerLayout;
      case 2:
        return (CoordinatorLayout) rootView;
      default:
        return (CoordinatorLayout) rootView;
    }
  }

  /**
   * Variant 2: header takes a DetailHeaderBinding, and actionButton holds an InsetsRecyclerView.
   */
  public MainBinding(CoordinatorLayout rootView, AppBarLayout containerLayout,
      CollapsingToolbarLayout collapsingBar, FrameLayout sliderHolder, ShapeableImageView pager,
      DetailHeaderBinding header, MaterialButton titleText, CircularProgressIndicator tabs,
      InsetsRecyclerView actionButton, MaterialButton list, TextView backButton,
      TextView menuButton, MaterialToolbar toolbar) {
    variant = 2;
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.collapsingBar = collapsingBar;
    this.sliderHolder = sliderHolder;
    this.pager = pager;
    this.header = header;
    this.titleText = titleText;
    this.tabs = tabs;
    this.actionButton = actionButton;
    this.list = list;
    this.backButton = backButton;
    this.menuButton = menuButton;
    this.toolbar = toolbar;
  }

  /**
   * Variant 1: the first argument is the layout root and lands in containerLayout; rootView, pager
   * and header hold ImageButtons, and sliderHolder holds a Slider.
   */
  public MainBinding(ConstraintLayout containerLayout, AppCompatImageButton backButton,
      ImageButton rootView, MaterialCardView collapsingBar, AppCompatImageButton menuButton,
      Slider sliderHolder, ImageButton pager, ImageButton header, MaterialTextView titleText,
      MaterialTextView tabs, MaterialTextView actionButton, MaterialTextView list,
      MaterialTextView toolbar) {
    variant = 1;
    this.containerLayout = containerLayout;
    this.backButton = backButton;
    this.rootView = rootView;
    this.collapsingBar = collapsingBar;
    this.menuButton = menuButton;
    this.sliderHolder = sliderHolder;
    this.pager = pager;
    this.header = header;
    this.titleText = titleText;
    this.tabs = tabs;
    this.actionButton = actionButton;
    this.list = list;
    this.toolbar = toolbar;
  }

  /**
   * Variant 3: backButton holds a MaterialToolbar, menuButton a Space and list a
   * TextInputEditText, so these fields are not buttons or lists in this shape.
   */
  public MainBinding(CoordinatorLayout rootView, AppBarLayout containerLayout,
      AppCompatImageView actionButton, LinearLayout sliderHolder, AppCompatImageView collapsingBar,
      MaterialTextView titleText, ExtendedFloatingActionButton pager, InsetsRecyclerView header,
      ChipGroup tabs, TextInputEditText list, MaterialToolbar backButton, Space menuButton,
      AppCompatImageView toolbar) {
    variant = 3;
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.actionButton = actionButton;
    this.sliderHolder = sliderHolder;
    this.collapsingBar = collapsingBar;
    this.titleText = titleText;
    this.pager = pager;
    this.header = header;
    this.tabs = tabs;
    this.list = list;
    this.backButton = backButton;
    this.menuButton = menuButton;
    this.toolbar = toolbar;
  }
}
