/*
 * Gives typed access to a playback-controls layout that comes in four shapes, one per constructor,
 * each setting its own variant from 0 to 3 so getRoot knows where the root lives. Fields are typed
 * as View or Object because one field holds different widgets across shapes: seekBar is an
 * AppCompatSeekBar in variants 0 and 2, a StatusBarView in 1 and a MaterialTextView in 3. Callers
 * must check variant before casting a field to a concrete type.
 */
package app.ui.bindings;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import com.obdafen.app.views.StatusBarView;

public final class ControlsBinding implements ViewBinding {
  // Selects which layout this binding holds
  public final int variant;

  public final ConstraintLayout rootView;

  public final View leftButton;

  public final View seekBar;

  /**
   * Object rather than View because variant 1 stores a nested ControlsBinding here, while variants
   * 0, 2 and 3 store an AppCompatImageButton.
   */
  public final Object previewHolder;

  public final View rightButton;

  public final MaterialTextView titleText;

  public final MaterialTextView subtitleText;

  public final MaterialTextView labelText;

  public final View infoButton;

  public final View playButton;

  public ControlsBinding(ConstraintLayout rootView, AppCompatImageButton leftButton,
      FloatingActionButton playButton, AppCompatImageButton previewHolder,
      AppCompatImageButton rightButton, AppCompatImageButton infoButton,
      MaterialTextView titleText, MaterialTextView subtitleText, MaterialTextView labelText,
      MaterialTextView seekBar) {
    // In variant 3 the trailing MaterialTextView argument fills seekBar, so that field is not a
    // seek bar in this shape.
    variant = 3;
    this.rootView = rootView;
    this.leftButton = leftButton;
    this.playButton = playButton;
    this.previewHolder = previewHolder;
    this.rightButton = rightButton;
    this.infoButton = infoButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.labelText = labelText;
    this.seekBar = seekBar;
  }

  @Override
  public final View getRoot() {
    switch (variant) {
      case 0:
        return rootView;
      case 1:
        // Variant 1 keeps its root in leftButton: its constructor stores the CoordinatorLayout
        // there and the ConstraintLayout in rootView. The cast holds because only that constructor
        // sets variant 1.
        return (CoordinatorLayout) leftButton;
      case 2:
        return rootView;
      default:
        return rootView;
    }
  }

  public ControlsBinding(ConstraintLayout rootView, AppCompatImageButton leftButton,
      FloatingActionButton playButton, AppCompatImageButton previewHolder,
      AppCompatSeekBar seekBar, AppCompatImageButton rightButton, AppCompatImageButton infoButton,
      MaterialTextView titleText, MaterialTextView subtitleText, MaterialTextView labelText) {
    variant = 0;
    this.rootView = rootView;
    this.leftButton = leftButton;
    this.playButton = playButton;
    this.previewHolder = previewHolder;
    this.seekBar = seekBar;
    this.rightButton = rightButton;
    this.infoButton = infoButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.labelText = labelText;
  }

  /**
   * Variant 1: the first argument is the layout's root and lands in leftButton; playButton holds a
   * RecyclerView, infoButton a MaterialToolbar and rightButton a MaterialCardView, so these fields
   * are not buttons here.
   */
  public ControlsBinding(CoordinatorLayout leftButton, ConstraintLayout rootView,
      ControlsBinding previewHolder, MaterialCardView rightButton, MaterialTextView titleText,
      MaterialToolbar infoButton, RecyclerView playButton, StatusBarView seekBar,
      MaterialTextView subtitleText, MaterialTextView labelText) {
    variant = 1;
    this.leftButton = leftButton;
    this.rootView = rootView;
    this.previewHolder = previewHolder;
    this.rightButton = rightButton;
    this.titleText = titleText;
    this.infoButton = infoButton;
    this.playButton = playButton;
    this.seekBar = seekBar;
    this.subtitleText = subtitleText;
    this.labelText = labelText;
  }

  /**
   * Variant 2 stores MaterialTextViews in infoButton and playButton, unlike variants 0 and 3,
   * where they hold an image button and a floating action button.
   */
  public ControlsBinding(ConstraintLayout rootView, AppCompatImageButton leftButton,
      AppCompatSeekBar seekBar, AppCompatImageButton previewHolder,
      AppCompatImageButton rightButton, MaterialTextView titleText, MaterialTextView subtitleText,
      MaterialTextView labelText, MaterialTextView infoButton, MaterialTextView playButton) {
    variant = 2;
    this.rootView = rootView;
    this.leftButton = leftButton;
    this.seekBar = seekBar;
    this.previewHolder = previewHolder;
    this.rightButton = rightButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.labelText = labelText;
    this.infoButton = infoButton;
    this.playButton = playButton;
  }
}
