/*
 * Countdown that refreshes the sleep timer dialog's title with the remaining time, formatted by
 * the shared duration formatter, and shows a zero duration when it finishes. Both callbacks read
 * the dialog's binding anew each time and return early when it is null, so ticks arriving while
 * the binding is null are ignored.
 */
package app.ui.common;

import android.os.CountDownTimer;
import android.widget.TextView;

import app.ui.bindings.MelodicPlaylistNameBinding;
import com.google.android.material.textview.MaterialTextView;
import com.obdafen.app.dialogs.SleepTimerDialog;
import com.obdafen.app.util.TextFormatter;

public final class SleepTimerCountDown extends CountDownTimer {

    public final SleepTimerDialog dialog;

    public SleepTimerCountDown(final SleepTimerDialog dialog, final long millis) {
        // The tick interval is 1000 ms, so a 90,000 ms timer calls onTick roughly once a second
        // with about 90,000, then 89,000 and so on, before onFinish.
        super(millis, 1000L);
        this.dialog = dialog;
    }

    @Override
    public final void onFinish() {
        final MelodicPlaylistNameBinding binding = this.dialog.binding;
        TextView titleView;
        if (binding != null) {
            titleView = (MaterialTextView)binding.titleView;
        }
        else {
            titleView = null;
        }
        if (titleView == null) {
            return;
        }
        final TextFormatter instance = TextFormatter.INSTANCE;
        titleView.setText((CharSequence)TextFormatter.formatDuration(0L));
    }

    @Override
    public final void onTick(final long millisUntilFinished) {
        final MelodicPlaylistNameBinding binding = this.dialog.binding;
        TextView titleView;
        if (binding != null) {
            titleView = (MaterialTextView)binding.titleView;
        }
        else {
            titleView = null;
        }
        if (titleView == null) {
            return;
        }
        final TextFormatter instance = TextFormatter.INSTANCE;
        titleView.setText((CharSequence)TextFormatter.formatDuration(millisUntilFinished));
    }
}
