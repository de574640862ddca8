/*
 * Inflates the settings hub layout and binds its twenty-one named views, failing at once if any is
 * absent. inflate looks up each id in a fixed order and hands the resulting array to the private
 * constructor. The constructor reads the array back by index and casts each entry to its widget
 * type, so the order of the two lists is coupled. The search results list and its empty text are
 * each stored under two field names.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.obdafen.app.R;

/**
 * The settings hub (fragment_main_settings): the search field, the search results, and the hub
 * rows under three section headers. resultsContainer and emptyText are the search results list and
 * its empty text under a second name; defaultContent holds the hub rows.
 */
public final class FragmentMainSettingsBinding implements ViewBinding {
  public final LinearLayout root;
  public final TextInputLayout searchLayout;
  public final TextInputEditText settingsSearchView;
  public final NestedScrollView scrollView;
  public final LinearLayout container;
  public final LinearLayout searchResultsContainer, resultsContainer;
  public final MaterialTextView searchEmptyText, emptyText;
  public final LinearLayout defaultContent;
  public final MaterialTextView sectionAppearance, sectionPlayback, sectionSystem;
  public final View generalSettings, nowPlayingSettings, personalizeSettings, imageSettings,
      languageSettings, audioSettings, notificationSettings, otherSettings, backupRestoreSettings,
      aboutSettings, factoryResetSettings;

  /**
   * v must follow the ids order of inflate: index 4 is the results list, 5 its empty text, and 10
   * to 20 the hub rows. A view of another type at a cast index throws ClassCastException.
   */
  private FragmentMainSettingsBinding(LinearLayout root, View[] v) {
    this.root = root;
    searchLayout = (TextInputLayout) v[0];
    settingsSearchView = (TextInputEditText) v[1];
    scrollView = (NestedScrollView) v[2];
    container = (LinearLayout) v[3];
    searchResultsContainer = resultsContainer = (LinearLayout) v[4];
    searchEmptyText = emptyText = (MaterialTextView) v[5];
    defaultContent = (LinearLayout) v[6];
    sectionAppearance = (MaterialTextView) v[7];
    sectionPlayback = (MaterialTextView) v[8];
    sectionSystem = (MaterialTextView) v[9];
    generalSettings = v[10];
    nowPlayingSettings = v[11];
    personalizeSettings = v[12];
    imageSettings = v[13];
    languageSettings = v[14];
    audioSettings = v[15];
    notificationSettings = v[16];
    otherSettings = v[17];
    backupRestoreSettings = v[18];
    aboutSettings = v[19];
    factoryResetSettings = v[20];
  }

  public static FragmentMainSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.fragment_main_settings, parent, attachToParent);
    // Reordering, adding or removing an id here needs the same change in the constructor's
    // indices; index 18 uses the backup_restore_settings id.
    int[] ids = {R.id.searchLayout, R.id.settingsSearchView, R.id.scrollView, R.id.container,
        R.id.searchResultsContainer, R.id.searchEmptyText, R.id.defaultContent, R.id.sectionAppearance,
        R.id.sectionPlayback, R.id.sectionSystem, R.id.generalSettings, R.id.nowPlayingSettings,
        R.id.personalizeSettings, R.id.imageSettings, R.id.languageSettings, R.id.audioSettings,
        R.id.notificationSettings, R.id.otherSettings, R.id.backup_restore_settings, R.id.aboutSettings,
        R.id.factoryResetSettings};
    View[] v = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      v[i] = ViewBindings.findChildViewById(view, ids[i]);
      if (v[i] == null) {
        // Stops at the first missing id and names it by its resource name, so no binding is built
        // with a null view.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[i]));
      }
    }
    // The inflated root must be a LinearLayout, or this cast fails.
    return new FragmentMainSettingsBinding((LinearLayout) view, v);
  }

  @Override
  public View getRoot() {
    return root;
  }
}
