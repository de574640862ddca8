/*
 * Drives a Robolectric MainActivity to settings screens the way a user would: it seeds the
 * onboarding flag and five library tabs into the default preferences, grants the audio and
 * notification permissions, builds the activity and taps the home toolbar's settings item. The
 * lookups walk the same fragment chain each time: the activity's primary navigation fragment, its
 * primary child (the current top-level screen), then for settings a NavHostFragment in
 * contentFrame whose primary child is the screen on show. Rows, tiles and dialog entries are found
 * by their exact shown text, and the nearest ancestor with a click listener is clicked. Most steps
 * are followed by idle(), so navigation, dialogs and preference writes settle before the next
 * lookup.
 */
package com.obdafen.app.settings;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import com.google.android.material.appbar.MaterialToolbar;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;
import com.obdafen.app.R;
import com.obdafen.app.activities.MainActivity;
import com.obdafen.app.model.CategoryInfo;
import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** Opens the settings screen the way a user reaches it: onboarding done, main screen, settings. */
public final class SettingsScreens {
    /**
     * Five visible categories with no Folder among them, so openFoldersTab has to switch Folder on
     * and, with five already showing, switch the last tab off.
     */
    static final String FIVE_TABS = "[{\"category\":\"Home\",\"visible\":true},{\"category\":\"Songs\",\"visible\":true},"
        + "{\"category\":\"Albums\",\"visible\":true},{\"category\":\"Artists\",\"visible\":true},{\"category\":\"Playlists\",\"visible\":true}]";

    public static MainActivity openSettings() {
        Application app = RuntimeEnvironment.getApplication();
        // Runs before the activity is built, so a later night-mode recreate only reaches
        // activities from this test.
        forgetEarlierTestsActivities();
        // commit() finishes the write before the activity is built and reads these keys; with the
        // flag set, the onboarding flow is skipped.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("has_completed_onboarding", true)
            .putString("library_categories", FIVE_TABS).commit();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.POST_NOTIFICATIONS);
        // setup() takes the activity through create, start, resume and visible, so its views and
        // navigation host exist when the menu is clicked.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        clickHomeMenu(activity, R.id.settings_fragment);
        return activity;
    }

    /** Clicks an item of the home screen's toolbar menu (settings, library stats). */
    public static void clickHomeMenu(MainActivity activity, int item) {
        // The activity's primary navigation fragment is the nav host and its primary child is the
        // home screen; the toolbar must be the first child of that screen's root view.
        Fragment home = activity.getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getPrimaryNavigationFragment();
        ((MaterialToolbar) ((ViewGroup) home.requireView()).getChildAt(0)).getMenu().performIdentifierAction(item, 0);
        // performIdentifierAction only starts the navigation, and the idle lets the new
        // destination be created before callers look for it.
        idle();
    }

    /** From the main screen: Settings > Personalize > Library categories turns Folder on (the last tab off when five show), back, then the Folders tab. */
    public static void openFoldersTab(MainActivity activity) {
        // Read before any change, so item 4 is the fifth tab as it stood when the test started.
        android.view.Menu tabs = activity.getBottomNavigationView().getMenu();
        clickHomeMenu(activity, R.id.settings_fragment);
        activity.findViewById(R.id.personalizeSettings).performClick();
        idle();
        // After the Personalize click and idle, the settings graph's current screen is the
        // preference list that holds the library categories row.
        PreferenceFragmentCompat personalize = (PreferenceFragmentCompat) screen(activity);
        clickRow(personalize.getListView(), activity.getString(R.string.library_categories));
        // The preference shows its picker as a dialog fragment tagged "library_categories"; the
        // rows live in the AlertDialog's window, not in the activity's view tree.
        AlertDialog dialog = (AlertDialog) ((DialogFragment) personalize.getChildFragmentManager().findFragmentByTag("library_categories")).getDialog();
        for (CategoryInfo.Category tab : CategoryInfo.Category.values()) {
            // Each category is checked against the fifth bottom item's id, and at most one
            // matches; its row is found by the enum constant's name, so the dialog must show that
            // exact text. With fewer than five tabs nothing is turned off.
            if (tabs.size() == 5 && tab.getId() == tabs.getItem(4).getItemId()) clickRow(dialog.getWindow().getDecorView(), tab.name());
        }
        clickRow(dialog.getWindow().getDecorView(), "Folder");
        // The positive button saves the new selection; cancelling would leave the tabs unchanged.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The first back leaves Personalize for the settings list and the second leaves settings
        // for the main screen; each needs its own idle before the next pop.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        View folders = activity.findViewById(R.id.action_folder);
        // isShown is false while the item or any parent is hidden, so a Folder tab that is still
        // not visible stops the test here.
        if (!folders.isShown()) throw new AssertionError("no Folders tab");
        folders.performClick();
        idle();
    }

    public static void idle() {
        // Runs every main-looper task due within one second of simulated time, including tasks
        // posted with a short delay, which a plain idle would leave pending.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    /** The resumed activity (a recreate replaces it). */
    /** A night mode change recreates every activity AppCompat knows: earlier tests' activities were never destroyed. */
    static void forgetEarlierTestsActivities() {
        try {
            // AppCompatDelegate keeps a private static collection of every live delegate.
            // Robolectric never destroys earlier tests' activities, so without clearing it a theme
            // change would try to recreate those as well.
            java.lang.reflect.Field delegates = androidx.appcompat.app.AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
            delegates.setAccessible(true);
            ((java.util.Collection<?>) delegates.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            // A renamed or removed field fails the test at once instead of leaving stale delegates
            // in place.
            throw new AssertionError(e);
        }
    }

    static FragmentActivity current() {
        java.util.Collection<Activity> resumed = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED);
        // After a recreate the old instance is no longer resumed, so this returns the replacement.
        // With no resumed activity, next() throws NoSuchElementException.
        return (FragmentActivity) resumed.iterator().next();
    }

    /** The settings graph's controller inside SettingsFragment. */
    static NavController settingsNav(FragmentActivity activity) {
        Fragment settings = activity.getSupportFragmentManager().getPrimaryNavigationFragment()
            .getChildFragmentManager().getPrimaryNavigationFragment();
        // The settings screen hosts its own nested graph in a NavHostFragment placed in
        // contentFrame.
        return ((NavHostFragment) settings.getChildFragmentManager().findFragmentById(R.id.contentFrame)).getNavController();
    }

    /** The screen shown in the settings graph. */
    public static Fragment screen(FragmentActivity activity) {
        Fragment settings = activity.getSupportFragmentManager().getPrimaryNavigationFragment()
            .getChildFragmentManager().getPrimaryNavigationFragment();
        // Same chain as settingsNav, one level deeper: the nested host's primary child is the
        // settings page on show.
        return settings.getChildFragmentManager().findFragmentById(R.id.contentFrame).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The shown text view whose text equals the given one, or null. */
    static TextView findText(View root, String text) {
        // Hidden views are skipped, so a title that also sits in a view that is not shown cannot
        // match. The search is depth first and returns the first hit in child order.
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the nearest clickable view around the given text (a list row, a tile). */
    static void clickRow(View list, String text) {
        // A null from findText makes the loop throw NullPointerException, so the text must be on
        // screen.
        View v = findText(list, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        // The text view itself usually has no listener; the loop climbed to the row or tile that
        // owns the click.
        v.performClick();
        idle();
    }
}
