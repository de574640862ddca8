/*
 * Reacts to navigation destination changes in one of two ways, chosen by mode. Mode 0 serves the
 * main activity: it clears the current fragment's enter transition on the start destination,
 * remembers the last visible library tab, and sets the bottom navigation's visibility. Any other
 * mode serves the settings screen: it maps the destination to a title string and applies it to the
 * toolbar. first and second hold the objects each mode needs and are cast when used.
 */
package ui;

import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.MaterialToolbar;
import com.obdafen.app.R;
import com.obdafen.app.activities.MainActivity;
import com.obdafen.app.activities.base.AbsSlidingMusicPanelActivity;
import com.obdafen.app.fragments.settings.SettingsFragment;
import com.obdafen.app.model.CategoryInfo;

import checks.KotlinChecks;

import java.util.Iterator;

import navigation.Destination;
import navigation.DestinationGraph;
import navigation.DestinationListener;

import app.misc.AppPreferences;

public final class NavigationListener implements DestinationListener {
	public final Object second;
	public final Object first;
	public final int mode;

	/**
	 * For mode 0, first must be the DestinationGraph and second the MainActivity. For other modes,
	 * first is the SettingsFragment and second the MaterialToolbar. Wrong types fail with a
	 * ClassCastException in onDestinationChanged.
	 */
	public NavigationListener(Object first, int i, Object second) {
		this.mode = i;
		this.first = first;
		this.second = second;
	}

	@Override
	public final void onDestinationChanged(androidx.navigation.NavController controller, Destination destination) {
		int mode = this.mode;
		Object second = this.second;
		Object first = this.first;
		switch (mode) {
			case 0:
				DestinationGraph graph = (DestinationGraph) first;
				MainActivity activity = (MainActivity) second;
				int i2 = MainActivity.REQUEST_CODE;
				KotlinChecks.checkNotNullParameter("destination", destination);
				Object match = null;
				// On the start destination, the enter transition of the fragment returned by UiUtils.currentNavigationFragment
				// is cleared.
				if (destination.id == graph.startDestinationId) {
					Fragment fragment = com.bumptech.glide.UiUtils.currentNavigationFragment(activity);
					if (fragment != null) {
						fragment.setEnterTransition(null);
					}
				}
				// Top-level tab destinations show the bottom navigation, while the playing queue
				// and all other destinations hide it.
				switch (destination.id) {
					case R.id.action_album:
					case R.id.action_artist:
					case R.id.action_folder:
					case R.id.action_genre:
					case R.id.action_home:
					case R.id.action_playlist:
					case R.id.action_search:
					case R.id.action_song:
						// With remember_last_tab on (default true), the id is stored as
						// last_used_tab only when a category with that id exists and is visible.
						// For example, a hidden genre tab is not remembered.
						if (AppPreferences.sharedPreferences.getBoolean("remember_last_tab", true)) {
							int i3 = destination.id;
							// The linear search stops at the first category whose id matches, and
							// when none matches, match stays null.
							Iterator it2 = AppPreferences.categories().iterator();
							while (it2.hasNext()) {
								Object next2 = it2.next();
								if (((CategoryInfo) next2).getCategory().getId() == i3) {
									match = next2;
									break;
								}
							}
							CategoryInfo categoryInfo = (CategoryInfo) match;
							if (categoryInfo != null && categoryInfo.getVisible()) {
								SharedPreferences sharedPreferences = AppPreferences.sharedPreferences;
								KotlinChecks.checkNotNullExpressionValue("sharedPreferences", sharedPreferences);
								SharedPreferences.Editor edit = sharedPreferences.edit();
								edit.putInt("last_used_tab", i3);
								edit.apply();
							}
						}
						AbsSlidingMusicPanelActivity.setBottomNavVisibility(activity, true, 4);
						return;
					case R.id.playing_queue_fragment:
						AbsSlidingMusicPanelActivity.setBottomNavVisibility(activity, false, 2);
						break;
					default:
						AbsSlidingMusicPanelActivity.setBottomNavVisibility(activity, false, 4);
						return;
				}
				return;
			default:
				SettingsFragment settingsFragment = (SettingsFragment) first;
				KotlinChecks.checkNotNullParameter("destination", destination);
				// Destinations not listed below keep the generic settings title.
				int i = R.string.action_settings;
				switch (destination.id) {
					case R.id.aboutActivity:
						i = R.string.action_about;
						break;
					case R.id.audioSettings:
						i = R.string.pref_header_audio;
						break;
					case R.id.backup_fragment:
						i = R.string.backup_restore_title;
						break;
					case R.id.imageSettingFragment:
						i = R.string.pref_header_images;
						break;
					case R.id.languageSettingsFragment:
						i = R.string.language_settings_title;
						break;
					case R.id.notificationSettingsFragment:
						i = R.string.notification;
						break;
					case R.id.nowPlayingSettingsFragment:
						i = R.string.player_settings_title;
						break;
					case R.id.otherSettingsFragment:
						i = R.string.others;
						break;
					case R.id.personalizeSettingsFragment:
						i = R.string.personalize;
						break;
					case R.id.themeSettingsFragment:
						i = R.string.general_settings_title;
						break;
				}
				String string = settingsFragment.getString(i);
				KotlinChecks.checkNotNullExpressionValue("getString(...)", string);
				// The resolved title goes to the toolbar held in second.
				settingsFragment.applyTitle((MaterialToolbar) second, string);
				return;
		}
	}
}
