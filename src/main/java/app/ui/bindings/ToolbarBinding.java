/*
 * Wraps a root view plus one content object for one of six layout shapes. The general constructor
 * takes any variant; the four-argument one fixes variant 3 with a ConstraintLayout root and
 * BaselineGridTextView content.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.obdafen.app.views.BaselineGridTextView;
import com.obdafen.app.views.StatusBarView;

public final class ToolbarBinding implements ViewBinding {
  // Selects which layout this binding holds
  public final int variant;

  public final View rootView;

  public final Object content;

  /**
   * The caller must pass a rootView of the type getRoot casts to for that variant, for example a
   * NestedScrollView for 1; any value above 4 or below 0 needs a StatusBarView.
   */
  public ToolbarBinding(int variant, View rootView, Object content) {
    this.variant = variant;
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  public final View getRoot() {
    // A rootView of the wrong type for the variant makes getRoot throw ClassCastException instead
    // of returning.
    switch (variant) {
      case 0:
        return (MaterialCardView) rootView;
      case 1:
        return (NestedScrollView) rootView;
      case 2:
        return (FrameLayout) rootView;
      case 3:
        return (ConstraintLayout) rootView;
      case 4:
        return (MaterialToolbar) rootView;
      default:
        return (StatusBarView) rootView;
    }
  }

  // The image view and the text view are not kept
  public ToolbarBinding(ConstraintLayout rootView, AppCompatImageView imageView,
      BaselineGridTextView content, MaterialTextView textView) {
    variant = 3;
    this.rootView = rootView;
    this.content = content;
  }
}
