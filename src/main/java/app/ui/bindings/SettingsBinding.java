/*
 * Binds one of two settings layouts, chosen by which constructor runs. The inflate factory
 * inflates only the auto-playlist sheet; it looks up sixteen child views by id and passes them to
 * the variant 0 constructor. getRoot returns the root of whichever layout is held. Code that reads
 * the per-layout fields must check variant first.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bindings.SectionHeaderBinding;
import bindings.ThemeModeSelectorBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.obdafen.app.R;
import com.obdafen.app.views.MelodicHuePickerView;

/**
 * Serves two layouts: the auto-playlist sheet (variant 0) and the theme settings screen
 * (variant 1). Each constructor fills its own layout's fields and leaves the other layout's null.
 */
public final class SettingsBinding implements ViewBinding {
  // Selects which of the two layouts this binding holds
  public final int variant;

  // Variant 0: the auto-playlist sheet.
  public final LinearLayout root;
  /**
   * Variant 0 fields run from root to switchYear; inflate ensures each is non-null, while the
   * first constructor stores whatever it receives.
   */
  public final MaterialButton cancelButton;
  public final MaterialButton confirmButton;
  public final LinearLayout fieldsContainer;
  public final TextInputLayout keywordContainer;
  public final TextInputEditText keywordInput;
  public final MaterialTextView searchInLabel;
  public final MaterialTextView sheetSubtitle;
  public final MaterialTextView sheetTitle;
  /**
   * The eight switches are passed in the same alphabetical order as their ids in inflate; keep
   * that order when adding one.
   */
  public final MaterialSwitch switchAlbum;
  public final MaterialSwitch switchAlbumArtist;
  public final MaterialSwitch switchArtist;
  public final MaterialSwitch switchComposer;
  public final MaterialSwitch switchFilename;
  public final MaterialSwitch switchFolder;
  public final MaterialSwitch switchTitle;
  public final MaterialSwitch switchYear;

  // Variant 1: the theme settings screen.
  public final NestedScrollView scrollView;
  /**
   * Variant 1 fields run from here down; read them only after checking that variant is 1.
   */
  public final MaterialCardView adaptiveCard;
  /**
   * adaptiveHeader, colorsHeader and themeHeader take SectionHeaderBinding objects rather than
   * views, so their views are reached through those objects.
   */
  public final SectionHeaderBinding adaptiveHeader;
  public final AppCompatImageView adaptiveIcon;
  public final MaterialSwitch adaptiveSwitch;
  public final SectionHeaderBinding colorsHeader;
  public final LinearLayout container;
  public final MaterialCardView customHueCard;
  public final MaterialCardView highContrastCard;
  public final AppCompatImageView highContrastIcon;
  public final MaterialSwitch highContrastSwitch;
  public final MaterialTextView hueHexLabel;
  public final MelodicHuePickerView huePicker;
  public final RecyclerView paletteGrid;
  public final SectionHeaderBinding themeHeader;
  public final ThemeModeSelectorBinding themeModeSelector;

  public SettingsBinding(LinearLayout root, MaterialButton cancelButton,
      MaterialButton confirmButton, LinearLayout fieldsContainer, TextInputLayout keywordContainer,
      TextInputEditText keywordInput, MaterialTextView searchInLabel, MaterialTextView sheetSubtitle,
      MaterialTextView sheetTitle, MaterialSwitch switchAlbum, MaterialSwitch switchAlbumArtist,
      MaterialSwitch switchArtist, MaterialSwitch switchComposer, MaterialSwitch switchFilename,
      MaterialSwitch switchFolder, MaterialSwitch switchTitle, MaterialSwitch switchYear) {
    variant = 0;
    this.root = root;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.fieldsContainer = fieldsContainer;
    this.keywordContainer = keywordContainer;
    this.keywordInput = keywordInput;
    this.searchInLabel = searchInLabel;
    this.sheetSubtitle = sheetSubtitle;
    this.sheetTitle = sheetTitle;
    this.switchAlbum = switchAlbum;
    this.switchAlbumArtist = switchAlbumArtist;
    this.switchArtist = switchArtist;
    this.switchComposer = switchComposer;
    this.switchFilename = switchFilename;
    this.switchFolder = switchFolder;
    this.switchTitle = switchTitle;
    this.switchYear = switchYear;
    scrollView = null;
    adaptiveCard = null;
    adaptiveHeader = null;
    adaptiveIcon = null;
    adaptiveSwitch = null;
    colorsHeader = null;
    container = null;
    customHueCard = null;
    highContrastCard = null;
    highContrastIcon = null;
    highContrastSwitch = null;
    hueHexLabel = null;
    huePicker = null;
    paletteGrid = null;
    themeHeader = null;
    themeModeSelector = null;
  }

  @Override
  public final View getRoot() {
    // Any variant other than 0 returns scrollView, and only 0 and 1 can occur because those are
    // the only values the two constructors set. In variant 1 the root is whatever was passed as
    // scrollView, not the first argument.
    switch (variant) {
      case 0:
        return root;
      default:
        return scrollView;
    }
  }

  /**
   * Variant 1. The root scroll view is passed twice, first as the root and again as scrollView.
   */
  public SettingsBinding(NestedScrollView rootView, MaterialCardView adaptiveCard,
      SectionHeaderBinding adaptiveHeader, AppCompatImageView adaptiveIcon,
      MaterialSwitch adaptiveSwitch, SectionHeaderBinding colorsHeader, LinearLayout container,
      MaterialCardView customHueCard, MaterialCardView highContrastCard,
      AppCompatImageView highContrastIcon, MaterialSwitch highContrastSwitch,
      MaterialTextView hueHexLabel, MelodicHuePickerView huePicker,
      RecyclerView paletteGrid, NestedScrollView scrollView,
      SectionHeaderBinding themeHeader, ThemeModeSelectorBinding themeModeSelector) {
    // The rootView argument is never stored. scrollView alone becomes the root, so passing a
    // different view there changes what getRoot returns.
    variant = 1;
    this.scrollView = scrollView;
    this.adaptiveCard = adaptiveCard;
    this.adaptiveHeader = adaptiveHeader;
    this.adaptiveIcon = adaptiveIcon;
    this.adaptiveSwitch = adaptiveSwitch;
    this.colorsHeader = colorsHeader;
    this.container = container;
    this.customHueCard = customHueCard;
    this.highContrastCard = highContrastCard;
    this.highContrastIcon = highContrastIcon;
    this.highContrastSwitch = highContrastSwitch;
    this.hueHexLabel = hueHexLabel;
    this.huePicker = huePicker;
    this.paletteGrid = paletteGrid;
    this.themeHeader = themeHeader;
    this.themeModeSelector = themeModeSelector;
    root = null;
    cancelButton = null;
    confirmButton = null;
    fieldsContainer = null;
    keywordContainer = null;
    keywordInput = null;
    searchInLabel = null;
    sheetSubtitle = null;
    sheetTitle = null;
    switchAlbum = null;
    switchAlbumArtist = null;
    switchArtist = null;
    switchComposer = null;
    switchFilename = null;
    switchFolder = null;
    switchTitle = null;
    switchYear = null;
  }

  /** Inflates the auto-playlist sheet (variant 0); a missing view fails with its id's name. */
  public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // LayoutInflater returns parent itself when attachToParent is true and parent is non-null, and
    // the inflated layout root otherwise. The lookups and the LinearLayout cast below act on
    // whichever view comes back.
    View view = inflater.inflate(R.layout.bottom_sheet_melodic_auto_playlist, parent, attachToParent);
    // The id order must match the constructor's parameters after root because v[i] is cast by
    // position: v[0] is cancelButton, v[8] is switchAlbum and v[15] is switchYear.
    int[] ids = {R.id.cancelButton, R.id.confirmButton, R.id.fieldsContainer, R.id.keywordContainer,
        R.id.keywordInput, R.id.searchInLabel, R.id.sheetSubtitle, R.id.sheetTitle, R.id.switchAlbum,
        R.id.switchAlbumArtist, R.id.switchArtist, R.id.switchComposer, R.id.switchFilename,
        R.id.switchFolder, R.id.switchTitle, R.id.switchYear};
    View[] v = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // findChildViewById searches view's descendants; the loop stops at the first id not found,
      // so any later missing ids go unreported.
      v[i] = ViewBindings.findChildViewById(view, ids[i]);
      if (v[i] == null) {
        // getResourceName gives the full package:type/entry name, for example one ending in
        // id/keywordInput, which shows which view the layout lacks.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[i]));
      }
    }
    // Each cast assumes the layout declares that widget type for its id; a mismatch throws
    // ClassCastException here rather than at first use.
    return new SettingsBinding((LinearLayout) view, (MaterialButton) v[0], (MaterialButton) v[1],
        (LinearLayout) v[2], (TextInputLayout) v[3], (TextInputEditText) v[4], (MaterialTextView) v[5],
        (MaterialTextView) v[6], (MaterialTextView) v[7], (MaterialSwitch) v[8], (MaterialSwitch) v[9],
        (MaterialSwitch) v[10], (MaterialSwitch) v[11], (MaterialSwitch) v[12], (MaterialSwitch) v[13],
        (MaterialSwitch) v[14], (MaterialSwitch) v[15]);
  }
}
