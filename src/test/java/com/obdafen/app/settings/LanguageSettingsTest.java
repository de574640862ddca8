/*
 * Opens the language screen from the settings hub and checks its search filter and its choice. The
 * test covers the full list, a narrowed list, an empty list with its empty-state text, and a pick
 * that stores the language both in the default preferences and as the app-wide locale.
 */
package com.obdafen.app.settings;

import static com.obdafen.app.settings.SettingsScreens.*;
import static org.junit.Assert.*;

import android.widget.EditText;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import com.obdafen.app.R;
import com.obdafen.app.activities.MainActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LanguageSettingsTest {
    @After
    public void stopKoin() {
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void searchFiltersAndPickSetsTheLanguage() {
        MainActivity activity = openSettings();
        activity.findViewById(R.id.languageSettings).performClick();
        idle();
        RecyclerView list = activity.findViewById(R.id.languageList);
        // Ten languages are listed before any search text is entered.
        assertEquals(10, list.getAdapter().getItemCount());
        EditText search = activity.findViewById(R.id.languageSearch);
        search.setText("deu");
        idle();
        assertEquals(1, list.getAdapter().getItemCount());
        search.setText("xyzzy");
        idle();
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(activity.findViewById(R.id.emptyText).isShown());
        search.setText("deu");
        idle();
        // Picking Deutsch must store the tag de in both places checked below.
        clickRow(list, "Deutsch");
        assertEquals("de", PreferenceManager.getDefaultSharedPreferences(activity).getString("language_name", null));
        assertEquals("de", AppCompatDelegate.getApplicationLocales().toLanguageTags());
    }
}
