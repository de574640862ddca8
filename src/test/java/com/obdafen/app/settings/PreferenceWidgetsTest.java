package com.obdafen.app.settings;

import static com.obdafen.app.settings.SettingsScreens.*;
import static org.junit.Assert.*;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import com.google.android.material.slider.Slider;
import com.obdafen.app.R;
import com.obdafen.app.activities.MainActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PreferenceWidgetsTest {
    @After
    public void stopKoin() {
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void audioFadeDurationIsSavedAndShown() {
        MainActivity activity = openSettings();
        activity.findViewById(R.id.audioSettings).performClick();
        idle();
        PreferenceFragmentCompat audio = (PreferenceFragmentCompat) screen(activity);
        clickRow(audio.getListView(), activity.getString(R.string.pref_title_audio_fade_duration));
        DialogFragment sheet = (DialogFragment) audio.getChildFragmentManager().findFragmentByTag("audio_fade_duration");
        View root = sheet.requireView();
        Slider slider = (Slider) ((android.view.ViewGroup) root).getChildAt(2);
        slider.setValue(500f);
        clickRow(root, activity.getString(R.string.action_set));
        assertEquals(500, PreferenceManager.getDefaultSharedPreferences(activity).getInt("audio_fade_duration", 0));
        assertNotNull(findText(audio.getListView(), "500 ms"));
    }
}
