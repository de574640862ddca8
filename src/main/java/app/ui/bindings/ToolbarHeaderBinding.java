/*
 * Holds a ConstraintLayout header with a MaterialToolbar and three text views, stored as passed so
 * a screen can set the toolbar and texts directly.
 */
package app.ui.bindings;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

public final class ToolbarHeaderBinding implements ViewBinding {
  // Selects which layout this binding holds
  public final int variant;

  public final ConstraintLayout rootView;

  public final MaterialToolbar toolbar;

  public final MaterialTextView titleText;

  public final MaterialTextView subtitleText;

  public final MaterialTextView captionText;

  /**
   * The arguments are stored without checks; variant is kept but never changes which view getRoot
   * returns.
   */
  public ToolbarHeaderBinding(ConstraintLayout rootView, MaterialToolbar toolbar,
      MaterialTextView titleText, MaterialTextView subtitleText, MaterialTextView captionText,
      int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
  }

  @Override
  public final View getRoot() {
    // Both branches return rootView, so every variant gives the same ConstraintLayout.
    switch (variant) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }
}
