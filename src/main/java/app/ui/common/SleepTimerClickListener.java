/*
 * Handles the sleep timer dialog's three buttons by action code. Code 0 saves the finish-last-song
 * switch and the chosen minutes, then schedules an alarm that may fire while the device idles and
 * starts the music service with the sleep-timer action. It also records the trigger time and
 * confirms with a toast. Code 1 only dismisses, and any other code cancels the on-screen
 * countdown, the pending alarm and the stored trigger. The arm and cancel branches build the same
 * intent with the same request code, which lets the cancel branch find the PendingIntent that the
 * arm branch registered.
 */
package app.ui.common;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.ui.bindings.MelodicLayoutBinding;
import app.ui.bindings.MelodicPlaylistNameBinding;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.obdafen.app.R;
import com.obdafen.app.dialogs.SleepTimerDialog;
import com.obdafen.app.service.MusicService;
import playback.PlaybackRegistry;
import app.misc.AppPreferences;

public final class SleepTimerClickListener implements View.OnClickListener {

    public final SleepTimerDialog dialog;
    public final int action;

    public SleepTimerClickListener(final SleepTimerDialog sleepTimerDialog, final int action) {
        this.action = action;
        this.dialog = sleepTimerDialog;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.action) {
            case 0: {
                final SharedPreferences sharedPreferences = AppPreferences.sharedPreferences;
                final SleepTimerDialog timerDialog = this.dialog;
                final MelodicPlaylistNameBinding binding = timerDialog.binding;
                checks.KotlinChecks.checkNotNull(binding);
                // The finish-last-song switch lives in the layout nested in the binding's
                // inputContainer slot; a null binding makes the check throw before anything is
                // saved.
                final boolean checked = ((MaterialSwitch)((MelodicLayoutBinding)binding.inputContainer).titleView).isChecked();
                checks.KotlinChecks.checkNotNullExpressionValue("sharedPreferences", sharedPreferences);
                final SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("sleep_timer_finish_song", checked);
                editor.apply();
                // The selected minutes are stored as last_sleep_timer_value and also drive the
                // trigger time below.
                final int lastValue = timerDialog.sleepMinutes;
                checks.KotlinChecks.checkNotNullExpressionValue("sharedPreferences", sharedPreferences);
                final SharedPreferences.Editor lastValueEditor = sharedPreferences.edit();
                lastValueEditor.putInt("last_sleep_timer_value", lastValue);
                lastValueEditor.apply();
                final int minutes = timerDialog.sleepMinutes;
                final Context context = timerDialog.requireContext();
                checks.KotlinChecks.checkNotNullExpressionValue("requireContext(...)", context);
                final Intent intent = new Intent(context, MusicService.class);
                intent.setAction(MusicService.ACTION_SLEEP_TIMER);
                // FLAG_CANCEL_CURRENT cancels any existing PendingIntent that matches this request
                // code and intent before creating a new one, so an earlier sleep-timer intent can
                // no longer be sent. FLAG_IMMUTABLE meets the platform's requirement that new
                // PendingIntents declare their mutability.
                final PendingIntent sleepIntent = PendingIntent.getService(context, 20974, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                if (sleepIntent != null) {
                    // The trigger time is on the elapsed-realtime clock, matching
                    // ELAPSED_REALTIME_WAKEUP below. For 30 minutes, 30 * 60000 = 1,800,000 ms is
                    // added to the time since boot. Multiplying by a long literal keeps large
                    // minute counts from overflowing int.
                    final long triggerAt = minutes * 60000L + SystemClock.elapsedRealtime();
                    AppPreferences.saveSleepTimerTrigger(triggerAt);
                    final Context alarmContext = timerDialog.requireContext();
                    checks.KotlinChecks.checkNotNullExpressionValue("requireContext(...)", alarmContext);
                    final Object systemService = alarmContext.getSystemService((Class)AlarmManager.class);
                    // When the lookup yields no AlarmManager, scheduling is skipped and the
                    // remaining steps run unchanged.
                    final AlarmManager alarmManager = (AlarmManager)((systemService instanceof AlarmManager) ? systemService : null);
                    if (alarmManager != null) {
                        alarmManager.setAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAt, sleepIntent);
                    }
                    final MusicService activeService = PlaybackRegistry.activeService;
                    if (activeService != null) {
                        // The running service's sleepTimerArmed flag is reset whenever a new alarm
                        // is scheduled; when no service is registered, this step is skipped.
                        activeService.sleepTimerArmed = false;
                    }
                    timerDialog.broadcastSleepTimerChanged();
                    final FragmentActivity activity = timerDialog.requireActivity();
                    checks.KotlinChecks.checkNotNullExpressionValue("requireActivity(...)", activity);
                    final String message = timerDialog.getString(R.string.sleep_timer_set, Integer.valueOf(minutes));
                    checks.KotlinChecks.checkNotNullExpressionValue("getString(...)", message);
                    com.bumptech.glide.ViewUtils.showToast(activity, message);
                    timerDialog.dismissAllowingStateLoss();
                }
                // If getService returns null, nothing after the preference writes happens and the
                // dialog stays open.
                return;
            }
            case 1: {
                final SleepTimerDialog timerDialog = this.dialog;
                checks.KotlinChecks.checkNotNullParameter("this$0", timerDialog);
                timerDialog.dismissAllowingStateLoss();
                return;
            }
            default: {
                final SleepTimerDialog timerDialog = this.dialog;
                // The dialog's on-screen countdown is stopped first, so its label stops updating
                // even when no alarm exists.
                final CountDownTimer countDownTimer = timerDialog.countDownTimer;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                final Context context = timerDialog.requireContext();
                checks.KotlinChecks.checkNotNullExpressionValue("requireContext(...)", context);
                final Intent intent = new Intent(context, MusicService.class);
                intent.setAction(MusicService.ACTION_SLEEP_TIMER);
                // FLAG_NO_CREATE only looks up the PendingIntent created by the arm branch with
                // the same request code and action; it returns null instead of creating one when
                // no timer is armed.
                final PendingIntent armedIntent = PendingIntent.getService(context, 20974, intent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
                if (armedIntent != null) {
                    final Context alarmContext = timerDialog.requireContext();
                    checks.KotlinChecks.checkNotNullExpressionValue("requireContext(...)", alarmContext);
                    final Object systemService = alarmContext.getSystemService((Class)AlarmManager.class);
                    final AlarmManager alarmManager = (AlarmManager)((systemService instanceof AlarmManager) ? systemService : null);
                    if (alarmManager != null) {
                        // Both the alarm and the PendingIntent itself are cancelled, so a later
                        // FLAG_NO_CREATE lookup finds nothing.
                        alarmManager.cancel(armedIntent);
                    }
                    armedIntent.cancel();
                }
                // The stored trigger is overwritten with -1 whether or not an armed intent was
                // found.
                AppPreferences.saveSleepTimerTrigger(-1L);
                final MusicService activeService = PlaybackRegistry.activeService;
                if (activeService != null && activeService.sleepTimerArmed) {
                    activeService.sleepTimerArmed = false;
                }
                timerDialog.broadcastSleepTimerChanged();
                final FragmentActivity activity = timerDialog.requireActivity();
                checks.KotlinChecks.checkNotNullExpressionValue("requireActivity(...)", activity);
                com.bumptech.glide.AppUtils.showToast(activity, R.string.sleep_timer_canceled);
                timerDialog.dismissAllowingStateLoss();
            }
        }
    }
}
