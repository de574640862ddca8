/*
 * Robolectric tests of the general settings page that check each theme control writes its
 * preference and, where the theme changes, replaces the activity. The palette test covers a preset
 * tile, the custom hue picker and the adaptive-colour switch. The mode test covers dark, the
 * black-theme switch and the return to light. Both start from openSettings and, after every
 * recreating change, re-fetch the resumed activity with current(), because the earlier instance no
 * longer shows the new state. Koin's global context is stopped after each test, so every test
 * starts without one left over.
 */
package com.obdafen.app.settings;

import static com.obdafen.app.settings.SettingsScreens.*;
import static org.junit.Assert.*;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;
import com.obdafen.app.R;
import com.obdafen.app.activities.MainActivity;
import com.obdafen.app.fragments.settings.ThemeSettingsFragment;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemeSettingsTest {
    @After
    public void stopKoin() {
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void paletteCustomHueAndAdaptiveColour() {
        MainActivity activity = openSettings();
        activity.findViewById(R.id.generalSettings).performClick();
        idle();
        // The palette choice lives in its own private preferences file, not in the default
        // preferences that hold the theme mode.
        SharedPreferences palette = activity.getSharedPreferences("melodic_palette_prefs", 0);
        // The tile is found by its localised label, but the stored id is the fixed "Ocean".
        clickRow(activity.findViewById(R.id.paletteGrid), activity.getString(R.string.palette_ocean));
        assertEquals("Ocean", palette.getString("melodic_palette_id", null));
        FragmentActivity now = current();
        // A different resumed instance proves that picking a palette recreated the activity.
        assertNotSame(activity, now);
        // The custom hue card stays hidden until the custom tile is picked.
        assertFalse(now.findViewById(R.id.customHueCard).isShown());
        // The lookups now use the recreated activity, because the first one's views are gone.
        clickRow(now.findViewById(R.id.paletteGrid), now.getString(R.string.settings_color_custom));
        now = current();
        View picker = now.findViewById(R.id.huePicker);
        assertTrue(picker.isShown());
        // Only an ACTION_UP at half the width and near the top is sent. It is enough for the
        // picker to store a colour and switch the palette id to CustomSolid.
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, picker.getWidth() / 2f, 1f, 0));
        idle();
        assertEquals("CustomSolid", palette.getString("melodic_palette_id", null));
        assertTrue(palette.contains("melodic_custom_solid_argb"));
        current().findViewById(R.id.adaptiveSwitch).performClick();
        idle();
        // The adaptive switch writes to the default preferences, which any context of the app
        // reads the same way.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("adaptive_color_app", false));
    }

    @Test
    public void themeModeAndBlackTheme() {
        MainActivity activity = openSettings();
        activity.findViewById(R.id.generalSettings).performClick();
        idle();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // Dark mode sets the preference and AppCompat's process-wide default night mode, which
        // then recreates the activity.
        activity.findViewById(R.id.themeDark).performClick();
        idle();
        assertEquals("dark", prefs.getString("general_theme", null));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        FragmentActivity dark = current();
        assertNotSame(activity, dark);
        // Only the night bits of uiMode are compared, so other uiMode flags cannot affect the
        // check.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, dark.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        dark.findViewById(R.id.highContrastSwitch).performClick();
        idle();
        // Turning on the black theme stores the flag and recreates once more, and the new instance
        // shows the switch checked.
        assertTrue(prefs.getBoolean("black_theme", false));
        FragmentActivity black = current();
        assertNotSame(dark, black);
        assertTrue(((Checkable) black.findViewById(R.id.highContrastSwitch)).isChecked());
        black.findViewById(R.id.themeLight).performClick();
        idle();
        assertEquals("light", prefs.getString("general_theme", null));
        // Reading with a default of true proves the key was stored as false, rather than merely
        // missing.
        assertFalse(prefs.getBoolean("black_theme", true));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        View blackSwitch = current().findViewById(R.id.highContrastSwitch);
        // In light mode the black-theme switch is disabled and unchecked, even though it was on a
        // moment earlier.
        assertFalse(blackSwitch.isEnabled());
        assertFalse(((Checkable) blackSwitch).isChecked());
    }
}
