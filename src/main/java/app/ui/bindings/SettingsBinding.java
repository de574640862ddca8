package app.ui.bindings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.obdafen.app.views.MelodicHuePickerView;

/**
 * Serves two layouts. The constructor called fixes variant, and a field typed View or Object holds
 * a different widget type in each layout, so callers must check variant before casting.
 */
public final class SettingsBinding implements ViewBinding {
  // Selects which of the two layouts this binding holds
  public final int variant;

  public final LinearLayout mainLayout;

  public final View cancelButton;

  /**
   * Holds a MaterialButton in variant 0 and a MelodicOptionsBinding in variant 1.
   */
  public final Object saveButton;

  public final ViewGroup container;

  public final View nameLayout;

  /**
   * Holds a TextInputEditText in variant 0 and a MelodicOptionsBinding in variant 1.
   */
  public final Object nameInput;

  public final MaterialTextView titleText;

  public final View subtitleText;

  public final View footerText;

  public final MaterialSwitch enabledSwitch;

  public final MaterialSwitch autoplaySwitch;

  public final View crossfadeSwitch;

  public final View repeatSwitch;

  public final View normalizeSwitch;

  public final View previewSwitch;

  /**
   * Holds a MaterialSwitch in variant 0 and a MelodicOptionsBinding in variant 1.
   */
  public final Object hueSwitch;

  /**
   * Holds a MaterialSwitch in variant 0 and a ChipBinding in variant 1.
   */
  public final Object shuffleSwitch;

  public SettingsBinding(LinearLayout mainLayout, MaterialButton cancelButton,
      MaterialButton saveButton, LinearLayout container, TextInputLayout nameLayout,
      TextInputEditText nameInput, MaterialTextView titleText, MaterialTextView subtitleText,
      MaterialTextView footerText, MaterialSwitch enabledSwitch, MaterialSwitch autoplaySwitch,
      MaterialSwitch crossfadeSwitch, MaterialSwitch repeatSwitch, MaterialSwitch normalizeSwitch,
      MaterialSwitch previewSwitch, MaterialSwitch hueSwitch, MaterialSwitch shuffleSwitch) {
    variant = 0;
    this.mainLayout = mainLayout;
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
    this.container = container;
    this.nameLayout = nameLayout;
    this.nameInput = nameInput;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
    this.enabledSwitch = enabledSwitch;
    this.autoplaySwitch = autoplaySwitch;
    this.crossfadeSwitch = crossfadeSwitch;
    this.repeatSwitch = repeatSwitch;
    this.normalizeSwitch = normalizeSwitch;
    this.previewSwitch = previewSwitch;
    this.hueSwitch = hueSwitch;
    this.shuffleSwitch = shuffleSwitch;
  }

  @Override
  public final View getRoot() {
    // The default branch casts container to NestedScrollView. Only the variant 1 constructor
    // stores one there. Variant 0 stores a LinearLayout, so it must stay on case 0 or the cast
    // throws ClassCastException.
    switch (variant) {
      case 0:
        return mainLayout;
      default:
        return (NestedScrollView) container;
    }
  }

  /**
   * Variant 1 reuses the field names with other widget types. For example, repeatSwitch is a
   * MelodicHuePickerView and normalizeSwitch is a RecyclerView.
   */
  public SettingsBinding(NestedScrollView container, MaterialCardView cancelButton,
      MelodicOptionsBinding saveButton, AppCompatImageView nameLayout,
      MaterialSwitch enabledSwitch, MelodicOptionsBinding nameInput, LinearLayout mainLayout,
      MaterialCardView subtitleText, MaterialCardView footerText,
      AppCompatImageView crossfadeSwitch, MaterialSwitch autoplaySwitch,
      MaterialTextView titleText, MelodicHuePickerView repeatSwitch,
      RecyclerView normalizeSwitch, NestedScrollView previewSwitch,
      MelodicOptionsBinding hueSwitch, ChipBinding shuffleSwitch) {
    variant = 1;
    this.container = container;
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
    this.nameLayout = nameLayout;
    this.enabledSwitch = enabledSwitch;
    this.nameInput = nameInput;
    this.mainLayout = mainLayout;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
    this.crossfadeSwitch = crossfadeSwitch;
    this.autoplaySwitch = autoplaySwitch;
    this.titleText = titleText;
    this.repeatSwitch = repeatSwitch;
    this.normalizeSwitch = normalizeSwitch;
    this.previewSwitch = previewSwitch;
    this.hueSwitch = hueSwitch;
    this.shuffleSwitch = shuffleSwitch;
  }
}
