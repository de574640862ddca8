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
 * Listener whose work is chosen by the kind; g is the object it serves. 24: a selection's options
 * sheet result runs the chosen menu action. 17: a new "last added" interval shows as the summary
 * and reloads the home sections. Other kinds only carry g.
 */
public final class g0_2 implements FragmentResultListener, Preference.OnPreferenceChangeListener {
    public final int kind;
    public final Object g;

    public g0_2(int kind, Object g) {
        this.kind = kind;
        this.g = g;
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        if (kind != 24) return;
        MelodicSelectionCallback selection = (MelodicSelectionCallback) g;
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
        ((OtherSettingsFragment) g).getSharedViewModel().forceReload(ReloadType.HomeSections);
        return true;
    }
}
