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

  public final ViewGroup rootView;

  public final View leftButton;

  public final View rightButton;

  public final MaterialTextView titleText;

  public final Slider volumeSlider;

  public final MaterialTextView valueText;

  /**
   * Holds a Slider in variant 0 and an AppCompatImageButton in variant 1.
   */
  public final View plusButton;

  public final MaterialTextView labelText;

  public final View minButton;

  public final MaterialTextView extraButton;

  /**
   * Holds a MaterialTextView in variant 0 and an AppCompatImageButton in variant 1.
   */
  public final View countText;

  public SliderBinding(LinearLayout rootView, MaterialButton leftButton, MaterialButton rightButton,
      MaterialTextView titleText, Slider volumeSlider, MaterialTextView valueText,
      Slider plusButton, MaterialTextView labelText, MaterialButton minButton,
      MaterialTextView extraButton, MaterialTextView countText) {
    variant = 0;
    this.rootView = rootView;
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
    // Each cast matches the type its constructor stores in rootView: LinearLayout for variant 0,
    // ConstraintLayout for variant 1.
    switch (variant) {
      case 0:
        return (LinearLayout) rootView;
      default:
        return (ConstraintLayout) rootView;
    }
  }

  /**
   * The argument order differs from the variant 0 constructor. Four AppCompatImageButton and four
   * MaterialTextView parameters make swapped arguments compile unnoticed.
   */
  public SliderBinding(ConstraintLayout rootView, AppCompatImageButton leftButton,
      FloatingActionButton rightButton, AppCompatImageButton minButton, Slider volumeSlider,
      AppCompatImageButton countText, AppCompatImageButton plusButton, MaterialTextView titleText,
      MaterialTextView valueText, MaterialTextView labelText, MaterialTextView extraButton) {
    variant = 1;
    this.rootView = rootView;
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
