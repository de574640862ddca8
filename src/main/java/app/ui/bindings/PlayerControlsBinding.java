/*
 * Holds a ConstraintLayout-rooted set of player controls: its buttons, a progress Slider and three
 * text views. All are stored exactly as the caller passes them, so screen code can bind playback
 * state to them directly.
 */
package app.ui.bindings;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;

public final class PlayerControlsBinding implements ViewBinding {
  // Selects which layout this binding holds
  public final int variant;

  public final ConstraintLayout rootView;

  public final AppCompatImageButton nextButton;

  public final FloatingActionButton playButton;

  public final AppCompatImageButton prevButton;

  /**
   * A Material Slider, whose position is a float bounded by valueFrom and valueTo rather than an
   * int progress.
   */
  public final Slider progressSlider;

  public final AppCompatImageButton shuffleButton;

  public final AppCompatImageButton repeatButton;

  public final MaterialTextView titleText;

  public final MaterialTextView currentTimeText;

  public final MaterialTextView durationText;

  /**
   * No argument is checked; a null view passed here stays null in its field.
   */
  public PlayerControlsBinding(ConstraintLayout rootView, AppCompatImageButton nextButton,
      FloatingActionButton playButton, AppCompatImageButton prevButton, Slider progressSlider,
      AppCompatImageButton shuffleButton, AppCompatImageButton repeatButton,
      MaterialTextView titleText, MaterialTextView currentTimeText, MaterialTextView durationText,
      int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.playButton = playButton;
    this.prevButton = prevButton;
    this.progressSlider = progressSlider;
    this.shuffleButton = shuffleButton;
    this.repeatButton = repeatButton;
    this.titleText = titleText;
    this.currentTimeText = currentTimeText;
    this.durationText = durationText;
  }

  @Override
  public final View getRoot() {
    // Both branches return rootView, so any variant value yields the same root.
    switch (variant) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }
}
