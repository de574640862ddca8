/*
 * Lets the user set playback speed and pitch with two Material sliders in a bottom sheet, backed
 * by the "playback_speed" and "playback_pitch" floats in AppPreferences.sharedPreferences.
 * onCreateView looks up ten views and packs them into playbackBinding, which onViewCreated uses
 * and onDestroyView clears. onViewCreated reads the stored values, defaulting to 1.0f, fits them
 * to each slider's range and shows them as two-decimal text. It also adds change listeners to both
 * sliders and click listeners to three buttons, each built with this fragment and an index.
 * savePlaybackSettings writes both values back under the same keys that onViewCreated reads, and
 * onStart styles the dialog window and tints the chrome and buttons.
 */
package com.obdafen.app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.ui.bindings.SliderBinding;
import checks.KotlinChecks;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;
import com.obdafen.app.R;
import com.obdafen.app.extensions.MelodicViewExtensionsKt;
import app.ui.common.PlaybackSpeedClickListener;
import app.ui.common.PlaybackSpeedSliderListener;
import app.misc.AppPreferences;
import util.FloatMath;

import java.util.Arrays;
import java.util.Locale;

public final class PlaybackSpeedDialog extends BottomSheetDialogFragment {
    /**
     * Set between onCreateView and onDestroyView; onViewCreated reads it through checkNotNull,
     * while onStart checks it for null.
     */
    public SliderBinding playbackBinding;

    /**
     * Static and independent of any view, so it does not need the sheet to be showing. Each key
     * gets its own editor and apply(), which updates the in-memory preferences at once and writes
     * to disk in the background.
     */
    public static void savePlaybackSettings(float speed, float pitch) {
        SharedPreferences
        playbackPrefs = AppPreferences.sharedPreferences;
        KotlinChecks.checkNotNullExpressionValue("sharedPreferences", playbackPrefs);
        SharedPreferences.Editor speedEditor = playbackPrefs.edit();
        speedEditor.putFloat("playback_speed", speed);
        speedEditor.apply();
        SharedPreferences.Editor pitchEditor = playbackPrefs.edit();
        pitchEditor.putFloat("playback_pitch", pitch);
        pitchEditor.apply();
    }

    @Override
    public final int getTheme() {
        return R.style.MelodicBottomSheetDialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        KotlinChecks.checkNotNullParameter("inflater", inflater);
        // attachToRoot is false because the fragment attaches the view itself; the root must be a
        // LinearLayout for the cast below.
        View rootView = inflater.inflate(R.layout.bottom_sheet_melodic_playback_speed, container, false);
        // Each lookup records its id first so that the first missing view can be reported.
        int missingId = R.id.cancelButton;
        MaterialButton cancelButton = (MaterialButton) com.bumptech.glide.UiUtils.findChildViewById(rootView, R.id.cancelButton);
        if (cancelButton != null) {
            missingId = R.id.confirmButton;
            MaterialButton confirmButton = (MaterialButton) com.bumptech.glide.UiUtils.findChildViewById(rootView, R.id.confirmButton);
            if (confirmButton != null) {
                missingId = R.id.pitchValue;
                MaterialTextView pitchValue = (MaterialTextView) com.bumptech.glide.UiUtils.findChildViewById(rootView, R.id.pitchValue);
                if (pitchValue != null) {
                    missingId = R.id.playbackPitchSlider;
                    Slider pitchSlider = (Slider) com.bumptech.glide.UiUtils.findChildViewById(rootView, R.id.playbackPitchSlider);
                    if (pitchSlider != null) {
                        missingId = R.id.playbackPitchTitle;
                        MaterialTextView pitchTitle = (MaterialTextView) com.bumptech.glide.UiUtils.findChildViewById(rootView,
                                R.id.playbackPitchTitle);
                        if (pitchTitle != null) {
                            missingId = R.id.playbackSpeedSlider;
                            Slider speedSlider = (Slider) com.bumptech.glide.UiUtils.findChildViewById(rootView, R.id.playbackSpeedSlider);
                            if (speedSlider != null) {
                                missingId = R.id.playbackSpeedTitle;
                                MaterialTextView speedTitle = (MaterialTextView) com.bumptech.glide.UiUtils.findChildViewById(rootView,
                                        R.id.playbackSpeedTitle);
                                if (speedTitle != null) {
                                    missingId = R.id.resetButton;
                                    MaterialButton resetButton = (MaterialButton) com.bumptech.glide.UiUtils.findChildViewById(rootView,
                                            R.id.resetButton);
                                    if (resetButton != null) {
                                        missingId = R.id.sheetTitle;
                                        MaterialTextView sheetTitle = (MaterialTextView) com.bumptech.glide.UiUtils.findChildViewById(rootView,
                                                R.id.sheetTitle);
                                        if (sheetTitle != null) {
                                            missingId = R.id.speedValue;
                                            MaterialTextView speedValue = (MaterialTextView) com.bumptech.glide.UiUtils.findChildViewById(rootView,
                                                    R.id.speedValue);
                                            if (speedValue != null) {
                                                LinearLayout linearLayout = (LinearLayout) rootView;
                                                // The constructor takes the ten views in lookup
                                                // order after the root, and later code reaches them
                                                // through SliderBinding's own field names, which
                                                // differ from these local names.
                                                this.playbackBinding = new SliderBinding(linearLayout, cancelButton,
                                                        confirmButton, pitchValue, pitchSlider, pitchTitle, speedSlider,
                                                        speedTitle, resetButton, sheetTitle, speedValue);
                                                KotlinChecks.checkNotNullExpressionValue("getRoot(...)", linearLayout);
                                                return linearLayout;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if playbackPitchSlider is missing, missingId still holds that id, so the
        // message names it and nothing after it is looked up.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding releases the destroyed views; the next onCreateView builds a new
        // binding.
        this.playbackBinding = null;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog currentDialog = getDialog();
        if (currentDialog != null) {
            MelodicViewExtensionsKt.styleDialogWindow(currentDialog);
        }
        SliderBinding melodicSliderBinding = this.playbackBinding;
        LinearLayout linearLayout = melodicSliderBinding != null ? (LinearLayout) melodicSliderBinding.root : null;
        if (linearLayout != null) {
            MelodicViewExtensionsKt.applyDialogChrome(linearLayout, getDialog());
        }
        // tintDialogButtons runs after applyDialogChrome on the same root, and both steps are
        // skipped when the view is gone.
        SliderBinding binding_1 = this.playbackBinding;
        LinearLayout rootLayout = binding_1 != null ? (LinearLayout) binding_1.root : null;
        if (rootLayout != null) {
            MelodicViewExtensionsKt.tintDialogButtons(rootLayout);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        KotlinChecks.checkNotNullParameter("view", view);
        super.onViewCreated(view, savedInstanceState);
        Context context_1 = requireContext();
        KotlinChecks.checkNotNullExpressionValue("requireContext(...)", context_1);
        // Three colours are read once: the accent for both sliders, primary text for the labels
        // and values, and a muted text colour that is applied at the end.
        int sliderAccent = MelodicViewExtensionsKt.getAccentColor(context_1);
        Context context_2 = requireContext();
        KotlinChecks.checkNotNullExpressionValue("requireContext(...)", context_2);
        int primaryTextTint = MelodicViewExtensionsKt.getTextColorPrimary(context_2);
        Context context_3 = requireContext();
        KotlinChecks.checkNotNullExpressionValue("requireContext(...)", context_3);
        int mutedTextTint = MelodicViewExtensionsKt.getTextColorSecondary(context_3);
        SliderBinding binding_1 = this.playbackBinding;
        KotlinChecks.checkNotNull(binding_1);
        LinearLayout linearLayout = (LinearLayout) binding_1.root;
        KotlinChecks.checkNotNullExpressionValue("getRoot(...)", linearLayout);
        MelodicViewExtensionsKt.applyDialogChrome(linearLayout, null);
        SliderBinding binding_2 = this.playbackBinding;
        KotlinChecks.checkNotNull(binding_2);
        // countText gets the 24f title style; labelText, valueText, extraButton and titleText
        // first get the primary text colour.
        MelodicViewExtensionsKt.applyMelodicTextStyle((MaterialTextView) binding_2.countText, 24.0f);
        SliderBinding binding_3 = this.playbackBinding;
        KotlinChecks.checkNotNull(binding_3);
        binding_3.labelText.setTextColor(primaryTextTint);
        SliderBinding binding_4 = this.playbackBinding;
        KotlinChecks.checkNotNull(binding_4);
        binding_4.valueText.setTextColor(primaryTextTint);
        SliderBinding binding_5 = this.playbackBinding;
        KotlinChecks.checkNotNull(binding_5);
        ((MaterialTextView) binding_5.extraButton).setTextColor(primaryTextTint);
        SliderBinding binding_6 = this.playbackBinding;
        KotlinChecks.checkNotNull(binding_6);
        binding_6.titleText.setTextColor(primaryTextTint);
        SliderBinding binding_7 = this.playbackBinding;
        KotlinChecks.checkNotNull(binding_7);
        // The view held in minButton serves as the speed slider, and its value text goes to
        // extraButton; the pitch slider's value text goes to titleText.
        Slider speedSliderView = (Slider) binding_7.minButton;
        FloatMath.tintSlider(speedSliderView, sliderAccent);
        SharedPreferences
        playbackPrefs = AppPreferences.sharedPreferences;
        // Material Slider rejects a value outside valueFrom..valueTo, so the stored speed goes
        // through clampToRange with those bounds before setValue; with nothing stored, 1.0f is
        // used.
        speedSliderView.setValue(FloatMath.clampToRange(playbackPrefs.getFloat("playback_speed", 1.0f), speedSliderView.getValueFrom(), speedSliderView.getValueTo()));
        // The label reads the value back from the slider rather than from preferences, so it shows
        // what the slider actually holds.
        float shownSpeed = speedSliderView.getValue();
        SliderBinding binding_8 = this.playbackBinding;
        KotlinChecks.checkNotNull(binding_8);
        MaterialTextView materialTextView = (MaterialTextView) binding_8.extraButton;
        // Example: 1.25f renders as "1.25×" and 1.0f as "1.00×"; the default locale picks the
        // decimal mark, so some locales show "1,25×".
        materialTextView.setText(String.format(Locale.getDefault(), "%.2f×", Arrays.copyOf(new Object[]{Float.valueOf(shownSpeed)},
                1)));
        // The listener is added after the initial setValue, so that setting does not fire it; the
        // speed slider's listener is built with 0 and the pitch slider's with 1.
        speedSliderView.addOnChangeListener(new PlaybackSpeedSliderListener(this, 0));
        SliderBinding binding_9 = this.playbackBinding;
        KotlinChecks.checkNotNull(binding_9);
        Slider pitchSliderView = binding_9.volumeSlider;
        FloatMath.tintSlider(pitchSliderView, sliderAccent);
        // The pitch slider follows the same clamp-then-read sequence as speed, using the key
        // "playback_pitch" and the default 1.0f.
        pitchSliderView.setValue(FloatMath.clampToRange(playbackPrefs.getFloat("playback_pitch", 1.0f), pitchSliderView.getValueFrom(), pitchSliderView.getValueTo()));
        float shownPitch = pitchSliderView.getValue();
        SliderBinding binding_10 = this.playbackBinding;
        KotlinChecks.checkNotNull(binding_10);
        binding_10.titleText.setText(String.format(Locale.getDefault(), "%.2f×", Arrays.copyOf(new Object[]{Float.valueOf(shownPitch)},
                1)));
        pitchSliderView.addOnChangeListener(new PlaybackSpeedSliderListener(this, 1));
        SliderBinding binding_11 = this.playbackBinding;
        KotlinChecks.checkNotNull(binding_11);
        ((MaterialButton) binding_11.plusButton).setOnClickListener(new PlaybackSpeedClickListener(this, 0));
        SliderBinding binding_12 = this.playbackBinding;
        KotlinChecks.checkNotNull(binding_12);
        ((MaterialButton) binding_12.rightButton).setOnClickListener(new PlaybackSpeedClickListener(this, 1));
        SliderBinding binding_13 = this.playbackBinding;
        KotlinChecks.checkNotNull(binding_13);
        ((MaterialButton) binding_13.leftButton).setOnClickListener(new PlaybackSpeedClickListener(this, 2));
        SliderBinding binding_14 = this.playbackBinding;
        KotlinChecks.checkNotNull(binding_14);
        // These calls come after the primary colour was set above, so labelText and valueText end
        // up muted while extraButton and titleText keep the primary colour.
        binding_14.labelText.setTextColor(mutedTextTint);
        SliderBinding binding_15 = this.playbackBinding;
        KotlinChecks.checkNotNull(binding_15);
        binding_15.valueText.setTextColor(mutedTextTint);
    }

}
