/*
 * Holds a ConstraintLayout-rooted player bar: its transport buttons, a Material Slider and five
 * text views. All are passed in by the caller and stored as given, so other code can wire
 * listeners and set texts without lookups.
 */
package app.ui.bindings;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;

public final class PlayerBarBinding implements ViewBinding {
  // Selects which layout this binding holds
  public final int variant;

  public final ConstraintLayout rootView;

  public final AppCompatImageButton nextButton;

  /**
   * Play is a FloatingActionButton, while the other four controls are AppCompatImageButtons.
   */
  public final FloatingActionButton playButton;

  public final AppCompatImageButton prevButton;

  /**
   * A Material Slider rather than a SeekBar, so its value is a float bounded by the slider's
   * valueFrom and valueTo.
   */
  public final Slider slider;

  public final AppCompatImageButton shuffleButton;

  public final AppCompatImageButton repeatButton;

  public final MaterialTextView titleText;

  public final MaterialTextView artistText;

  public final MaterialTextView albumText;

  public final MaterialTextView timeText;

  public final MaterialTextView durationText;

  /**
   * No argument is checked; a null view passed here stays null in its field.
   */
  public PlayerBarBinding(ConstraintLayout rootView, AppCompatImageButton nextButton,
      FloatingActionButton playButton, AppCompatImageButton prevButton, Slider slider,
      AppCompatImageButton shuffleButton, AppCompatImageButton repeatButton,
      MaterialTextView titleText, MaterialTextView artistText, MaterialTextView albumText,
      MaterialTextView timeText, MaterialTextView durationText, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.playButton = playButton;
    this.prevButton = prevButton;
    this.slider = slider;
    this.shuffleButton = shuffleButton;
    this.repeatButton = repeatButton;
    this.titleText = titleText;
    this.artistText = artistText;
    this.albumText = albumText;
    this.timeText = timeText;
    this.durationText = durationText;
  }

  @Override
  public final View getRoot() {
    // All three branches return rootView, so variant selects nothing here and the root is always
    // the ConstraintLayout.
    switch (variant) {
      case 0:
        return rootView;
      case 1:
        return rootView;
      default:
        return rootView;
    }
  }
}
