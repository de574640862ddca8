/*
 * Reacts to checked changes for two unrelated sources, chosen by the action code passed with the
 * source. Code 0 treats the source as the sleep timer dialog: it stores the new state under
 * "sleep_timer_finish_song" and updates the dialog's finish-last-song row. Any other code treats
 * the source as a checkable chip: it first updates the chip's selection group, then forwards the
 * event to the chip's own external listener.
 */
package app.ui.common;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import callbacks.GroupCheckedCallback;
import checkable.CheckableChip;
import checkable.CheckableSelection;
import checkable.CheckedStateListener;
import com.google.android.material.chip.Chip;
import com.obdafen.app.dialogs.SleepTimerDialog;
import app.misc.AppPreferences;

public final class SleepTimerCheckListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Typed as Object because it holds a dialog for code 0 and a chip otherwise; a mismatched
     * pairing fails at the cast.
     */
    public final Object source;
    public final int action;

    public SleepTimerCheckListener(final int action, final Object source) {
        this.action = action;
        this.source = source;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean checked) {
        switch (this.action) {
            default: {
                final CheckedStateListener stateListener = ((CheckableChip)this.source).onCheckedChangeListenerInternal;
                if (stateListener != null) {
                    final CheckableSelection selection = (CheckableSelection)((GroupCheckedCallback)stateListener).group;
                    boolean changed;
                    if (checked) {
                        changed = selection.check((Chip)this.source);
                    }
                    else {
                        // Unchecking passes the group's selectionRequired flag along. Group
                        // listeners are notified only when check or uncheck reports a change, so a
                        // toggle that changes nothing sends no notification.
                        changed = selection.uncheck((Chip)this.source, selection.selectionRequired);
                    }
                    if (changed) {
                        selection.notifyCheckedChanged();
                    }
                }
                final CompoundButton.OnCheckedChangeListener onCheckedChangeListener = ((CheckableChip)this.source).onCheckedChangeListener;
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, checked);
                }
                return;
            }
            case 0: {
                final SleepTimerDialog timerDialog = (SleepTimerDialog)this.source;
                checks.KotlinChecks.checkNotNullParameter("<anonymous parameter 0>", compoundButton);
                final SharedPreferences sharedPreferences = AppPreferences.sharedPreferences;
                checks.KotlinChecks.checkNotNullExpressionValue("sharedPreferences", sharedPreferences);
                final SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putBoolean("sleep_timer_finish_song", checked);
                edit.apply();
                timerDialog.updateFinishLastSongRow(checked);
                return;
            }
        }
    }
}
