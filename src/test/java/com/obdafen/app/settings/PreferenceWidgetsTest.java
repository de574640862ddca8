/*
 * Drives custom preference widgets on three settings screens and checks what each one stores in
 * the default shared preferences and shows afterwards. The fade-duration slider sheet, the
 * now-playing theme grid and the light theme button are checked for their saved value and visible
 * result. The library-categories dialog is checked for its limit on visible tabs and for the
 * bottom navigation order it produces. It is also checked for its reset button, after settings are
 * reopened from the home screen's toolbar.
 */
package com.obdafen.app.settings;

import static com.obdafen.app.settings.SettingsScreens.*;
import static org.junit.Assert.*;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import com.google.android.material.slider.Slider;
import com.obdafen.app.R;
import com.obdafen.app.activities.MainActivity;
import com.obdafen.app.fragments.settings.PersonalizeSettingsFragment;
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
        // The slider is taken as the third child of the sheet's root view.
        Slider slider = (Slider) ((android.view.ViewGroup) root).getChildAt(2);
        slider.setValue(500f);
        // The duration is saved as an int by the set action, and the row's summary then shows it
        // in milliseconds.
        clickRow(root, activity.getString(R.string.action_set));
        assertEquals(500, PreferenceManager.getDefaultSharedPreferences(activity).getInt("audio_fade_duration", 0));
        assertNotNull(findText(audio.getListView(), "500 ms"));
    }

    @Test
    public void nowPlayingScreenPickedFromItsGrid() {
        MainActivity activity = openSettings();
        activity.findViewById(R.id.nowPlayingSettings).performClick();
        idle();
        View list = ((PreferenceFragmentCompat) screen(activity)).getListView();
        // The header expands the theme grid, and the option labelled fit is then chosen from it.
        list.findViewById(R.id.npThemeHeader).performClick();
        idle();
        clickRow(list.findViewById(R.id.npThemeGrid), activity.getString(R.string.now_playing_fit));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // That one choice writes two ids at once, the screen id and the cover style id, and the
        // row's summary shows the option's label.
        assertEquals(12, prefs.getInt("now_playing_screen_id", -1));
        assertEquals(5, prefs.getInt("album_cover_style_id", -1));
        assertEquals(activity.getString(R.string.now_playing_fit), ((TextView) list.findViewById(android.R.id.summary)).getText().toString());
    }

    @Test
    public void themeModeRowOnThePersonalizeScreen() {
        MainActivity activity = openSettings();
        activity.findViewById(R.id.personalizeSettings).performClick();
        idle();
        ((PreferenceFragmentCompat) screen(activity)).getListView().findViewById(R.id.themeLight).performClick();
        idle();
        assertEquals("light", PreferenceManager.getDefaultSharedPreferences(activity).getString("general_theme", null));
        // Light maps to night mode off. The theme change recreates the activity, and the new
        // activity reopens the personalize screen.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertNotSame(activity, current());
        assertTrue(screen(current()) instanceof PersonalizeSettingsFragment);
    }

    @Test
    public void libraryCategoriesKeepOneToFiveTabs() {
        MainActivity activity = openSettings();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // Removing the saved value makes the dialog start from the default tabs.
        prefs.edit().remove("library_categories").commit();
        activity.findViewById(R.id.personalizeSettings).performClick();
        idle();
        PreferenceFragmentCompat personalize = (PreferenceFragmentCompat) screen(activity);
        clickRow(personalize.getListView(), activity.getString(R.string.library_categories));
        AlertDialog dialog = (AlertDialog) ((DialogFragment) personalize.getChildFragmentManager().findFragmentByTag("library_categories")).getDialog();
        View rows = dialog.getWindow().getDecorView();
        // The defaults have Home visible and Genres hidden, so checking Genres would show six
        // tabs. The dialog refuses with a toast, stays open and saves nothing.
        clickRow(rows, "Genres");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(activity.getString(R.string.message_limit_tabs), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertFalse(prefs.contains("library_categories"));
        // Unchecking Home brings the count back to five, so confirming now saves and closes the
        // dialog.
        clickRow(rows, "Home");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        // Categories are saved as JSON objects that carry each tab's name and visibility.
        assertTrue(prefs.getString("library_categories", "").contains("{\"category\":\"Home\",\"visible\":false}"));
        assertTrue(prefs.getString("library_categories", "").contains("{\"category\":\"Genres\",\"visible\":true}"));
        // back on the main screen, the saved tabs show in their order
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        // The first back press leaves the personalize screen and the second leaves the settings
        // hub.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        android.view.Menu tabs = activity.getBottomNavigationView().getMenu();
        int[] shown = new int[tabs.size()];
        for (int i = 0; i < shown.length; i++) shown[i] = tabs.getItem(i).getItemId();
        // Without Home, the five visible tabs keep their default relative order.
        assertArrayEquals(new int[] {R.id.action_song, R.id.action_album, R.id.action_artist, R.id.action_playlist, R.id.action_genre}, shown);
        assertTrue(activity.getBottomNavigationView().isShown());
        // the settings again from the home screen's toolbar: reset restores the default tabs
        clickHomeMenu(activity, R.id.settings_fragment);
        activity.findViewById(R.id.personalizeSettings).performClick();
        idle();
        personalize = (PreferenceFragmentCompat) screen(activity);
        clickRow(personalize.getListView(), activity.getString(R.string.library_categories));
        dialog = (AlertDialog) ((DialogFragment) personalize.getChildFragmentManager().findFragmentByTag("library_categories")).getDialog();
        // The neutral button restores the default tabs without closing the dialog; confirming then
        // saves Home as visible again.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(prefs.getString("library_categories", "").contains("{\"category\":\"Home\",\"visible\":true}"));
    }
}
