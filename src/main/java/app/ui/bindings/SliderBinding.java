package app.ui.bindings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;

/**
 * Serves two layouts. Fields whose widget type differs between them are typed View.
 */
public final class SliderBinding implements ViewBinding {
  // Selects which of the two layouts this binding holds
  public final int variant;

  public final ViewGroup root;

  public final View leftButton;

  public final View rightButton;

  public final MaterialTextView titleText;

  public final Slider volumeSlider;

  public final MaterialTextView valueText;

  /**
   * Holds the confirm MaterialButton in variant 0 and an AppCompatImageButton in variant 1.
   */
  public final View plusButton;

  public final MaterialTextView labelText;

  /**
   * Holds the speed Slider in variant 0 and an AppCompatImageButton in variant 1.
   */
  public final View minButton;

  public final MaterialTextView extraButton;

  /**
   * Holds the sheet title MaterialTextView in variant 0 and an AppCompatImageButton in variant 1.
   */
  public final View countText;

  /**
   * The playback-speed sheet, its views in id order: cancel, confirm, pitch value, pitch slider,
   * pitch title, speed slider, speed title, reset, sheet title, speed value. The dialog reads them
   * as leftButton, plusButton, titleText, volumeSlider, labelText, minButton, valueText,
   * rightButton, countText and extraButton.
   */
  public SliderBinding(LinearLayout root, MaterialButton leftButton, MaterialButton plusButton,
      MaterialTextView titleText, Slider volumeSlider, MaterialTextView labelText,
      Slider minButton, MaterialTextView valueText, MaterialButton rightButton,
      MaterialTextView countText, MaterialTextView extraButton) {
    variant = 0;
    this.root = root;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.titleText = titleText;
    this.volumeSlider = volumeSlider;
    this.valueText = valueText;
    this.plusButton = plusButton;
    this.labelText = labelText;
    this.minButton = minButton;
    this.extraButton = extraButton;
    this.countText = countText;
  }

  @Override
  public final View getRoot() {
    // Each cast matches the type its constructor stores in root: LinearLayout for variant 0,
    // ConstraintLayout for variant 1.
    switch (variant) {
      case 0:
        return (LinearLayout) root;
      default:
        return (ConstraintLayout) root;
    }
  }

  /**
   * The argument order differs from the variant 0 constructor. Four AppCompatImageButton and four
   * MaterialTextView parameters make swapped arguments compile unnoticed.
   */
  public SliderBinding(ConstraintLayout root, AppCompatImageButton leftButton,
      FloatingActionButton rightButton, AppCompatImageButton minButton, Slider volumeSlider,
      AppCompatImageButton countText, AppCompatImageButton plusButton, MaterialTextView titleText,
      MaterialTextView valueText, MaterialTextView labelText, MaterialTextView extraButton) {
    variant = 1;
    this.root = root;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.minButton = minButton;
    this.volumeSlider = volumeSlider;
    this.countText = countText;
    this.plusButton = plusButton;
    this.titleText = titleText;
    this.valueText = valueText;
    this.labelText = labelText;
    this.extraButton = extraButton;
  }
}
