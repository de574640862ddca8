/*
 * Shows a bottom sheet for setting or cancelling a sleep timer and reports timer changes to other
 * components. onCreateView binds the layout, and onViewCreated fills it from shared preferences.
 * It then picks one of two states from the stored deadline and the service's sleepTimerArmed flag:
 * setup controls with a minutes slider and a finish-last-song switch, or a running countdown with
 * only a cancel action. The countdown lives in countDownTimer and is cancelled on dismiss and on
 * view teardown, and binding is cleared after teardown, so later code must tolerate a null
 * binding, as onStart does.
 */
package com.obdafen.app.dialogs;

import androidx.core.os.BundleKt;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;
import com.obdafen.app.R;
import com.obdafen.app.extensions.MelodicViewExtensionsKt;
import com.obdafen.app.service.MusicService;

import app.ui.bindings.MelodicLayoutBinding;
import app.ui.bindings.MelodicPlaylistNameBinding;

import callbacks.SliderChangeDispatcher;
import callbacks.SliderListenerDispatcher;

import checks.KotlinChecks;

import util.FloatMath;

import kotlin.Pair;

import app.ui.common.RowSwitchClickListener;
import app.ui.common.SleepTimerCheckListener;
import app.ui.common.SleepTimerClickListener;
import app.ui.common.SleepTimerCountDown;

import playback.PlaybackRegistry;

import app.misc.AppPreferences;

import app.theme.ThemeColors;

public final class SleepTimerDialog extends BottomSheetDialogFragment {

    /**
     * Null until onViewCreated starts a countdown for the running state, and set back to null in
     * onDestroyView.
     */
    public SleepTimerCountDown countDownTimer;
    /**
     * Set in onCreateView and cleared in onDestroyView; most methods assert it is non-null, so
     * they may only run while the view exists.
     */
    public MelodicPlaylistNameBinding binding;
    /**
     * Starts from the stored value clamped to 1–120 in onViewCreated and is what the title text
     * shows.
     */
    public int sleepMinutes;

    /**
     * Reports the timer as active unless the stored deadline has passed and the service is not
     * armed to stop after the current song. A passed deadline with that stop armed counts as
     * active, because the timer then ends with the current song.
     */
    public final void broadcastSleepTimerChanged() {
        boolean active = true;
        // A missing key yields -1, which is always in the past, so no stored deadline reads as
        // expired. Example: deadline 5000, elapsedRealtime 6000 gives -1000, so the result depends
        // only on the armed stop.
        if (AppPreferences.sharedPreferences.getLong("next_sleep_timer_elapsed_real_time", -1L) - SystemClock.elapsedRealtime() <= 0L) {
            MusicService service = PlaybackRegistry.service;
            if (service == null || !service.sleepTimerArmed) {
                active = false;
            }
        }
        // Posts a Boolean "active" under the request key "sleep_timer_changed" for fragment result
        // listeners, then sends the app broadcast for any other receivers.
        com.bumptech.glide.AppUtils.setFragmentResult(BundleKt.bundleOf(new Pair<>("active", Boolean.valueOf(active))), this, "sleep_timer_changed");
        requireContext().sendBroadcast(new Intent("com.obdafen.app.sleeptimerchanged"));
    }

    /**
     * Styles the finish-last-song card to match the switch: selected background, full accent
     * stroke and 1.5dp width when enabled; plain background, 30% alpha accent and 1dp otherwise.
     * The width is cast to whole pixels, so at density 1.5 it is 2px enabled (2.25 truncated) and
     * 1px disabled.
     */
    public final void updateFinishLastSongRow(boolean enabled) {
        MelodicPlaylistNameBinding b = this.binding;
        KotlinChecks.checkNotNull(b);
        MelodicLayoutBinding row = (MelodicLayoutBinding) b.inputContainer;
        KotlinChecks.checkNotNullExpressionValue("finishLastSongRow", row);
        Context requireContext = requireContext();
        KotlinChecks.checkNotNullExpressionValue("requireContext(...)", requireContext);
        ThemeColors tc = MelodicViewExtensionsKt.getThemeColorsOf(requireContext);
        int accent = tc.accent;
        MaterialCardView cancelButton = (MaterialCardView) row.cancelButton;
        cancelButton.setCardBackgroundColor(enabled ? tc.selectedBackground : tc.background);
        cancelButton.setStrokeColor(enabled ? accent : com.bumptech.glide.UiUtils.withAlpha(accent, 0.3f));
        cancelButton.setStrokeWidth((int) ((enabled ? 1.5f : 1.0f) * getResources().getDisplayMetrics().density));
    }

    @Override
    public final int getTheme() {
        return R.style.MelodicBottomSheetDialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        KotlinChecks.checkNotNullParameter("inflater", inflater);
        View view = inflater.inflate(R.layout.bottom_sheet_melodic_sleep_timer, container, false);
        // missingId is updated before each lookup so that the exception below names the first view
        // absent from the layout; all six views must exist before the binding is built.
        int missingId = R.id.cancelButton;
        MaterialButton cancelButton = (MaterialButton) com.bumptech.glide.UiUtils.findChildViewById(view, R.id.cancelButton);
        if (cancelButton != null) {
            missingId = R.id.confirmButton;
            MaterialButton confirmButton = (MaterialButton) com.bumptech.glide.UiUtils.findChildViewById(view, R.id.confirmButton);
            if (confirmButton != null) {
                missingId = R.id.finishLastSongRow;
                View rowView = com.bumptech.glide.UiUtils.findChildViewById(view, R.id.finishLastSongRow);
                if (rowView != null) {
                    MelodicLayoutBinding finishLastSongRow = MelodicLayoutBinding.bind(rowView);
                    missingId = R.id.sheetTitle;
                    MaterialTextView sheetTitle = (MaterialTextView) com.bumptech.glide.UiUtils.findChildViewById(view, R.id.sheetTitle);
                    if (sheetTitle != null) {
                        missingId = R.id.slider;
                        Slider slider = (Slider) com.bumptech.glide.UiUtils.findChildViewById(view, R.id.slider);
                        if (slider != null) {
                            missingId = R.id.timerDisplay;
                            MaterialTextView timerDisplay = (MaterialTextView) com.bumptech.glide.UiUtils.findChildViewById(view,
                                    R.id.timerDisplay);
                            if (timerDisplay != null) {
                                LinearLayout root = (LinearLayout) view;
                                this.binding = new MelodicPlaylistNameBinding(root, cancelButton, confirmButton,
                                        finishLastSongRow, sheetTitle, slider, timerDisplay);
                                KotlinChecks.checkNotNullExpressionValue("getRoot(...)", root);
                                return root;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the layout cannot be used, so creation fails
        // with the resource name.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        // Cancels and drops the countdown before super.onDestroyView and before binding is
        // cleared, so no countdown started for this view keeps running after it.
        SleepTimerCountDown sleepTimerCountDown = this.countDownTimer;
        if (sleepTimerCountDown != null) {
            sleepTimerCountDown.cancel();
        }
        this.countDownTimer = null;
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        KotlinChecks.checkNotNullParameter("dialog", dialogInterface);
        super.onDismiss(dialogInterface);
        // Dismissal only cancels; the reference is kept until onDestroyView, which cancels again
        // and then sets it to null.
        SleepTimerCountDown sleepTimerCountDown = this.countDownTimer;
        if (sleepTimerCountDown != null) {
            sleepTimerCountDown.cancel();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            MelodicViewExtensionsKt.styleDialogWindow(dialog);
        }
        // onViewCreated applied the chrome with a null dialog because none existed yet; here it is
        // applied again with the live dialog, and skipped if the view is already gone.
        MelodicPlaylistNameBinding b = this.binding;
        if (b != null) {
            LinearLayout row = (LinearLayout) b.actionRow;
            if (row != null) {
                MelodicViewExtensionsKt.applyDialogChrome(row, getDialog());
            }
        }
        MelodicPlaylistNameBinding b2 = this.binding;
        if (b2 != null) {
            LinearLayout row2 = (LinearLayout) b2.actionRow;
            if (row2 != null) {
                MelodicViewExtensionsKt.tintDialogButtons(row2);
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        KotlinChecks.checkNotNullParameter("view", view);
        super.onViewCreated(view, savedInstanceState);
        MelodicPlaylistNameBinding b = this.binding;
        KotlinChecks.checkNotNull(b);
        LinearLayout actionRow = (LinearLayout) b.actionRow;
        KotlinChecks.checkNotNullExpressionValue("getRoot(...)", actionRow);
        // No dialog is available yet at this point, so null is passed; onStart repeats the call
        // with the real one.
        MelodicViewExtensionsKt.applyDialogChrome(actionRow, (Dialog) null);
        MelodicPlaylistNameBinding b2 = this.binding;
        KotlinChecks.checkNotNull(b2);
        LinearLayout root = (LinearLayout) b2.actionRow;
        KotlinChecks.checkNotNullExpressionValue("getRoot(...)", root);
        MelodicViewExtensionsKt.tintMelodicView(root);
        MelodicPlaylistNameBinding b3 = this.binding;
        KotlinChecks.checkNotNull(b3);
        MelodicViewExtensionsKt.applyMelodicTextStyle((MaterialTextView) b3.subtitleView, 24.0f);
        MelodicPlaylistNameBinding b4 = this.binding;
        KotlinChecks.checkNotNull(b4);
        MaterialTextView materialTextView = (MaterialTextView) b4.titleView;
        Context requireContext = requireContext();
        KotlinChecks.checkNotNullExpressionValue("requireContext(...)", requireContext);
        materialTextView.setTextColor(MelodicViewExtensionsKt.getTextColorPrimary(requireContext));
        MelodicPlaylistNameBinding b5 = this.binding;
        KotlinChecks.checkNotNull(b5);
        MelodicLayoutBinding finishLastSongRow = (MelodicLayoutBinding) b5.inputContainer;
        ((MaterialTextView) finishLastSongRow.confirmButton).setText(R.string.finish_last_song);
        MaterialTextView materialTextView2 = (MaterialTextView) finishLastSongRow.messageView;
        // This row shows its summary line.
        materialTextView2.setVisibility(View.VISIBLE);
        materialTextView2.setText(R.string.finish_last_song_summary);
        MaterialSwitch materialSwitch = (MaterialSwitch) finishLastSongRow.titleView;
        android.support.v4.media.AppHelpers.tintSwitch(materialSwitch);
        SharedPreferences preferences = AppPreferences.sharedPreferences;
        // The switch takes the stored "sleep_timer_finish_song" value and the card style is synced
        // before the listener is attached, so this initial setChecked does not reach
        // SleepTimerCheckListener.
        materialSwitch.setChecked(preferences.getBoolean("sleep_timer_finish_song", false));
        updateFinishLastSongRow(materialSwitch.isChecked());
        materialSwitch.setOnCheckedChangeListener(new SleepTimerCheckListener(0, this));
        ((MaterialCardView) finishLastSongRow.cancelButton).setOnClickListener(new RowSwitchClickListener(finishLastSongRow, 1));
        // A missing value defaults to 30 minutes and the result is forced into 1..120; a stored 0
        // becomes 1 and a stored 200 becomes 120.
        this.sleepMinutes = FloatMath.clampInt(preferences.getInt("last_sleep_timer_value", 30), 1, 120);
        MelodicPlaylistNameBinding b6 = this.binding;
        KotlinChecks.checkNotNull(b6);
        Slider slider = (Slider) b6.listView;
        Context requireContext2 = requireContext();
        KotlinChecks.checkNotNullExpressionValue("requireContext(...)", requireContext2);
        FloatMath.applySliderColors(slider, MelodicViewExtensionsKt.getAccentColor(requireContext2));
        // Clamped again to the slider's own range, because the Material Slider rejects values
        // outside it; if the range were 1 to 60, a stored 90 would show as 60 on the slider while
        // sleepMinutes stays 90.
        slider.setValue((float) FloatMath.clampFloat((float) this.sleepMinutes, slider.getValueFrom(), slider.getValueTo()));
        MelodicPlaylistNameBinding b7 = this.binding;
        KotlinChecks.checkNotNull(b7);
        ((MaterialTextView) b7.titleView).setText(getString(R.string.sleep_timer_minutes, Integer.valueOf(this.sleepMinutes)));
        // Change and touch listeners are added only after the initial value is set, so the
        // setValue above does not trigger them.
        slider.addOnChangeListener(new SliderChangeDispatcher(3, this));
        SliderListenerDispatcher listenerDispatcher = new SliderListenerDispatcher(this, 2);
        slider.addOnSliderTouchListener(listenerDispatcher);
        // No timer running: show the controls for setting a new one
        if (preferences.getLong("next_sleep_timer_elapsed_real_time", -1L) - SystemClock.elapsedRealtime() <= 0L) {
            // A passed or missing deadline is not enough on its own: if the service is armed to
            // stop after the current song, the running state is shown instead.
            MusicService service = PlaybackRegistry.service;
            if (service == null || !service.sleepTimerArmed) {
                MelodicPlaylistNameBinding b8 = this.binding;
                KotlinChecks.checkNotNull(b8);
                ((Slider) b8.listView).setVisibility(View.VISIBLE);
                MelodicPlaylistNameBinding b9 = this.binding;
                KotlinChecks.checkNotNull(b9);
                ((MaterialCardView) ((MelodicLayoutBinding) b9.inputContainer).root).setVisibility(View.VISIBLE);
                MelodicPlaylistNameBinding b10 = this.binding;
                KotlinChecks.checkNotNull(b10);
                ((MaterialButton) b10.root).setVisibility(View.VISIBLE);
                MelodicPlaylistNameBinding b11 = this.binding;
                KotlinChecks.checkNotNull(b11);
                ((MaterialButton) b11.root).setText(R.string.action_set);
                MelodicPlaylistNameBinding b12 = this.binding;
                KotlinChecks.checkNotNull(b12);
                ((MaterialButton) b12.confirmButton).setText(R.string.action_cancel);
                MelodicPlaylistNameBinding b13 = this.binding;
                KotlinChecks.checkNotNull(b13);
                ((MaterialButton) b13.root).setOnClickListener(new SleepTimerClickListener(this, 0));
                MelodicPlaylistNameBinding b14 = this.binding;
                KotlinChecks.checkNotNull(b14);
                ((MaterialButton) b14.confirmButton).setOnClickListener(new SleepTimerClickListener(this, 1));
                return;
            }
        }
        // Timer running: setup controls are hidden and only the cancel action
        // remains.
        MelodicPlaylistNameBinding b15 = this.binding;
        KotlinChecks.checkNotNull(b15);
        ((Slider) b15.listView).setVisibility(View.GONE);
        MelodicPlaylistNameBinding b16 = this.binding;
        KotlinChecks.checkNotNull(b16);
        ((MaterialCardView) ((MelodicLayoutBinding) b16.inputContainer).root).setVisibility(View.GONE);
        MelodicPlaylistNameBinding b17 = this.binding;
        KotlinChecks.checkNotNull(b17);
        ((MaterialButton) b17.root).setVisibility(View.GONE);
        MelodicPlaylistNameBinding b18 = this.binding;
        KotlinChecks.checkNotNull(b18);
        ((MaterialButton) b18.confirmButton).setText(R.string.action_cancel);
        // The remaining time is floored at zero, and a missing key also ends up at zero. Example:
        // deadline 90,000 and elapsedRealtime 30,000 give a 60,000 ms countdown.
        long endTimerInMillis = preferences.getLong("next_sleep_timer_elapsed_real_time", -1L) - SystemClock.elapsedRealtime();
        if (endTimerInMillis < 0L) {
            endTimerInMillis = 0L;
        }
        // Zero means the deadline has passed; in that case this point is reached only when the
        // stop after the current song is armed.
        Long sleepTimerLong = endTimerInMillis > 0L ? Long.valueOf(endTimerInMillis) : null;
        if (sleepTimerLong != null) {
            endTimerInMillis = sleepTimerLong.longValue();
        } else {
            // Timer ends with the current song: count down its remaining time, at least one second
            PlaybackRegistry playbackRegistry = PlaybackRegistry.INSTANCE;
            MusicService service2 = PlaybackRegistry.service;
            // Falls back to 1,000 ms when there is no service, it is not playing, or there is no
            // player. Example: duration 240,000 and position 239,500 give 500, which is raised to
            // 1,000 below.
            endTimerInMillis = (service2 == null || !service2.isPlaying || PlaybackRegistry.getPlayer() == null) ? 1000L : PlaybackRegistry.getPlayer().getDuration() - PlaybackRegistry.getPosition();
            if (endTimerInMillis < 1000L) {
                endTimerInMillis = 1000L;
            }
        }
        SleepTimerCountDown sleepTimerCountDown = new SleepTimerCountDown(this, endTimerInMillis);
        sleepTimerCountDown.start();
        // Stored so that onDismiss and onDestroyView can cancel it.
        this.countDownTimer = sleepTimerCountDown;
        MelodicPlaylistNameBinding b19 = this.binding;
        KotlinChecks.checkNotNull(b19);
        ((MaterialButton) b19.confirmButton).setOnClickListener(new SleepTimerClickListener(this, 2));
    }
}
