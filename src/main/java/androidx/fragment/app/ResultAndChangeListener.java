package androidx.fragment.app;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.preference.ListPreference;
import androidx.preference.Preference;

import com.obdafen.app.fragments.ReloadType;
import com.obdafen.app.fragments.settings.OtherSettingsFragment;

import app.ui.adapter2.MelodicSelectionCallback;

/**
 * Listener whose work is chosen by the kind; target is the object it serves. 24: a selection's
 * options sheet result runs the chosen menu action. 17: a new "last added" interval shows as the
 * summary and reloads the home sections. Other kinds only carry target.
 */
public final class ResultAndChangeListener implements FragmentResultListener, Preference.OnPreferenceChangeListener {
    public final int kind;
    public final Object target;

    public ResultAndChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        if (kind != 24) return;
        MelodicSelectionCallback selection = (MelodicSelectionCallback) target;
        FragmentActivity activity = selection.getActivity();
        MenuBuilder menu = new MenuBuilder(activity);
        activity.getMenuInflater().inflate(selection.menuResId, menu);
        MenuItem item = menu.findItem(result.getInt("option_id"));
        if (item != null) selection.onActionItemClicked(selection.actionMode, item);
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if (kind != 17) return true;
        if (preference instanceof ListPreference) {
            ListPreference list = (ListPreference) preference;
            int index = list.findIndexOfValue(String.valueOf(newValue));
            list.setSummary(index >= 0 ? list.getEntries()[index] : null);
        }
        ((OtherSettingsFragment) target).getSharedViewModel().forceReload(ReloadType.HomeSections);
        return true;
    }
}
