/*
 * Builds and shows one of three single-choice option sheets for the songs list, and the action
 * code picks which: 0 lists sort orders, 1 lists grid sizes, and any other value lists item
 * layouts. Each branch reads the fragment's current setting and creates one MelodicOption per
 * choice from a label, a menu id and a checked flag. That flag is true when the choice matches the
 * current setting. The options, a title and a request key (melodic_songs_sort, melodic_songs_grid
 * or melodic_songs_layout) go into the arguments of a MelodicOptionsBottomSheet. That sheet is
 * shown on the parent fragment manager under one shared tag.
 */
package app.songs.ui;

import android.content.res.Configuration;
import androidx.core.os.BundleKt;

import com.obdafen.app.App;
import com.obdafen.app.R;
import com.obdafen.app.dialogs.MelodicOptionsBottomSheet;
import com.obdafen.app.fragments.songs.SongsFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.builders.ListBuilder;

import app.collections.ArrayHelpers;
import app.misc.AppPreferences;
import app.ui.ViewHelpers;

import checks.KotlinChecks;

/** Shows the sort order, grid size or grid layout options of the songs list. */
public final class SongsOptionsRunnable implements Runnable {
    /**
     * 0 shows sort orders, 1 shows grid sizes, and any other value shows item layouts.
     */
    public final int action;
    public final SongsFragment fragment;

    public SongsOptionsRunnable(SongsFragment songsFragment, int action) {
        this.action = action;
        this.fragment = songsFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SongsFragment fragment = this.fragment;
        switch (this.action) {
            case 0:
                // The sort order is loaded from preferences on first use and cached on the
                // fragment. Later runs reuse the fragment's value without reading preferences
                // again.
                if (fragment.sortOrder == null) {
                    fragment.sortOrder = AppPreferences.getSortOrder();
                }
                // Each option is checked only when this string equals its column expression
                // exactly. A stored value outside the ten listed, for example "artist_key DESC",
                // leaves no option checked.
                String sortOrder = fragment.sortOrder;
                String defaultLabel = fragment.getString(R.string.sort_order_default);
                KotlinChecks.checkNotNullExpressionValue("getString(...)", defaultLabel);
                // Default checks for title_key while A–Z checks for plain title, so at most one of
                // the two can be checked.
                MelodicOptionsBottomSheet.MelodicOption defaultOption = new MelodicOptionsBottomSheet.MelodicOption(defaultLabel, R.id.action_song_default_sort_order, KotlinChecks.areEqual(sortOrder, "title_key"));
                String titleAscendingLabel = fragment.getString(R.string.sort_order_a_z);
                KotlinChecks.checkNotNullExpressionValue("getString(...)", titleAscendingLabel);
                MelodicOptionsBottomSheet.MelodicOption titleAscendingOption = new MelodicOptionsBottomSheet.MelodicOption(titleAscendingLabel, R.id.action_song_sort_order_asc, KotlinChecks.areEqual(sortOrder, "title"));
                String titleDescendingLabel = fragment.getString(R.string.sort_order_z_a);
                KotlinChecks.checkNotNullExpressionValue("getString(...)", titleDescendingLabel);
                // Descending title is matched only as the exact string "title DESC", including the
                // single space.
                MelodicOptionsBottomSheet.MelodicOption titleDescendingOption = new MelodicOptionsBottomSheet.MelodicOption(titleDescendingLabel, R.id.action_song_sort_order_desc, KotlinChecks.areEqual(sortOrder, "title DESC"));
                String artistLabel = fragment.getString(R.string.sort_order_artist);
                KotlinChecks.checkNotNullExpressionValue("getString(...)", artistLabel);
                MelodicOptionsBottomSheet.MelodicOption artistOption = new MelodicOptionsBottomSheet.MelodicOption(artistLabel, R.id.action_song_sort_order_artist, KotlinChecks.areEqual(sortOrder, "artist_key"));
                String albumLabel = fragment.getString(R.string.sort_order_album);
                KotlinChecks.checkNotNullExpressionValue("getString(...)", albumLabel);
                MelodicOptionsBottomSheet.MelodicOption albumOption = new MelodicOptionsBottomSheet.MelodicOption(albumLabel, R.id.action_song_sort_order_album, KotlinChecks.areEqual(sortOrder, "album_key"));
                String yearLabel = fragment.getString(R.string.sort_order_year);
                KotlinChecks.checkNotNullExpressionValue("getString(...)", yearLabel);
                // Year, date added and date modified match only their DESC forms, so a stored
                // ascending value for any of them checks none.
                MelodicOptionsBottomSheet.MelodicOption yearOption = new MelodicOptionsBottomSheet.MelodicOption(yearLabel, R.id.action_song_sort_order_year, KotlinChecks.areEqual(sortOrder, "year DESC"));
                String dateAddedLabel = fragment.getString(R.string.sort_order_date);
                KotlinChecks.checkNotNullExpressionValue("getString(...)", dateAddedLabel);
                MelodicOptionsBottomSheet.MelodicOption dateAddedOption = new MelodicOptionsBottomSheet.MelodicOption(dateAddedLabel, R.id.action_song_sort_order_date, KotlinChecks.areEqual(sortOrder, "date_added DESC"));
                String dateModifiedLabel = fragment.getString(R.string.sort_order_date_modified);
                KotlinChecks.checkNotNullExpressionValue("getString(...)", dateModifiedLabel);
                MelodicOptionsBottomSheet.MelodicOption dateModifiedOption = new MelodicOptionsBottomSheet.MelodicOption(dateModifiedLabel, R.id.action_song_sort_order_date_modified, KotlinChecks.areEqual(sortOrder, "date_modified DESC"));
                String composerLabel = fragment.getString(R.string.sort_order_composer);
                KotlinChecks.checkNotNullExpressionValue("getString(...)", composerLabel);
                MelodicOptionsBottomSheet.MelodicOption composerOption = new MelodicOptionsBottomSheet.MelodicOption(composerLabel, R.id.action_song_sort_order_composer, KotlinChecks.areEqual(sortOrder, "composer"));
                // The album-artist option has no named local and is built inline as the last array
                // element.
                String albumArtistLabel = fragment.getString(R.string.album_artist);
                KotlinChecks.checkNotNullExpressionValue("getString(...)", albumArtistLabel);
                // Array order is the order in which the ten options are handed to the sheet.
                List sortOptions = ArrayHelpers.toList(new MelodicOptionsBottomSheet.MelodicOption[]{defaultOption, titleAscendingOption, titleDescendingOption, artistOption, albumOption, yearOption, dateAddedOption, dateModifiedOption, composerOption, new MelodicOptionsBottomSheet.MelodicOption(albumArtistLabel, R.id.action_song_sort_order_album_artist, KotlinChecks.areEqual(sortOrder, "album_artist"))});
                String sortTitle = fragment.getString(R.string.action_sort_order);
                KotlinChecks.checkNotNullExpressionValue("getString(...)", sortTitle);
                KotlinChecks.checkNotNullParameter("options", sortOptions);
                MelodicOptionsBottomSheet sortSheet = new MelodicOptionsBottomSheet();
                // Copying into a new ArrayList gives the bundle an ArrayList instance, whatever
                // list type toList returned.
                sortSheet.setArguments(BundleKt.bundleOf(new Pair("title", sortTitle), new Pair("options", new ArrayList(sortOptions)), new Pair("request_key", "melodic_songs_sort")));
                // All three sheets use the tag MelodicOptionsBottomSheet, so only the request key
                // tells their results apart.
                sortSheet.show(fragment.getParentFragmentManager(), "MelodicOptionsBottomSheet");
                return;
            case 1:
                // gridSize 0 stands for the compact option, and 1 to 8 stand for the numbered
                // sizes.
                int gridSize = fragment.getGridSize();
                // maxGridSize caps how many numbered sizes are offered.
                int maxGridSize = fragment.getMaxGridSize();
                ListBuilder listBuilder = new ListBuilder();
                String compactLabel = fragment.getString(R.string.grid_size_compact);
                KotlinChecks.checkNotNullExpressionValue("getString(...)", compactLabel);
                // The compact entry is always first and always present, even when maxGridSize is 0
                // or negative.
                listBuilder.add(new MelodicOptionsBottomSheet.MelodicOption(compactLabel, R.id.action_grid_size_compact, gridSize == 0));
                // The loop ends at the smaller of 8 and maxGridSize. With maxGridSize 4 the sheet
                // gets compact plus sizes 1 to 4, five options in all. With 12 it still stops at
                // 8.
                for (int size = 1; size < 9 && size <= maxGridSize; size++) {
                    int itemId;
                    // size is in 1 to 8 here, so the default case only ever handles 8.
                    switch (size) {
                        case 1:
                            itemId = R.id.action_grid_size_1;
                            break;
                        case 2:
                            itemId = R.id.action_grid_size_2;
                            break;
                        case 3:
                            itemId = R.id.action_grid_size_3;
                            break;
                        case 4:
                            itemId = R.id.action_grid_size_4;
                            break;
                        case 5:
                            itemId = R.id.action_grid_size_5;
                            break;
                        case 6:
                            itemId = R.id.action_grid_size_6;
                            break;
                        case 7:
                            itemId = R.id.action_grid_size_7;
                            break;
                        default:
                            itemId = R.id.action_grid_size_8;
                            break;
                    }
                    int titleRes;
                    // The label mapping has to stay in step with the id mapping above, so that
                    // each label pairs with the id of the same size.
                    switch (size) {
                        case 1:
                            titleRes = R.string.grid_size_1;
                            break;
                        case 2:
                            titleRes = R.string.grid_size_2;
                            break;
                        case 3:
                            titleRes = R.string.grid_size_3;
                            break;
                        case 4:
                            titleRes = R.string.grid_size_4;
                            break;
                        case 5:
                            titleRes = R.string.grid_size_5;
                            break;
                        case 6:
                            titleRes = R.string.grid_size_6;
                            break;
                        case 7:
                            titleRes = R.string.grid_size_7;
                            break;
                        default:
                            titleRes = R.string.grid_size_8;
                            break;
                    }
                    String sizeLabel = fragment.getString(titleRes);
                    KotlinChecks.checkNotNullExpressionValue("getString(...)", sizeLabel);
                    // A gridSize above the cap, for example 6 with maxGridSize 4, leaves no option
                    // checked.
                    listBuilder.add(new MelodicOptionsBottomSheet.MelodicOption(sizeLabel, itemId, gridSize == size));
                }
                // The finished list from the builder is what the sheet receives. No options are
                // added after this point.
                ListBuilder gridOptions = ViewHelpers.buildList(listBuilder);
                // Orientation is read from the application-wide configuration via App.instance,
                // and landscape gets its own title string.
                String gridTitle = fragment.getString(App.instance.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? R.string.action_grid_size_land : R.string.action_grid_size);
                KotlinChecks.checkNotNullExpressionValue("getString(...)", gridTitle);
                KotlinChecks.checkNotNullParameter("options", gridOptions);
                MelodicOptionsBottomSheet gridSheet = new MelodicOptionsBottomSheet();
                gridSheet.setArguments(BundleKt.bundleOf(new Pair("title", gridTitle), new Pair("options", new ArrayList(gridOptions)), new Pair("request_key", "melodic_songs_grid")));
                gridSheet.show(fragment.getParentFragmentManager(), "MelodicOptionsBottomSheet");
                return;
            default:
                // Each layout option is checked when the fragment's current item layout resource
                // equals its layout. A layout not listed here leaves none checked.
                int layout = fragment.getItemLayoutRes();
                String normalLabel = fragment.getString(R.string.normal);
                KotlinChecks.checkNotNullExpressionValue("getString(...)", normalLabel);
                // The Normal option corresponds to R.layout.item_grid.
                MelodicOptionsBottomSheet.MelodicOption normalOption = new MelodicOptionsBottomSheet.MelodicOption(normalLabel, R.id.action_layout_normal, layout == R.layout.item_grid);
                String cardLabel = fragment.getString(R.string.card);
                KotlinChecks.checkNotNullExpressionValue("getString(...)", cardLabel);
                MelodicOptionsBottomSheet.MelodicOption cardOption = new MelodicOptionsBottomSheet.MelodicOption(cardLabel, R.id.action_layout_card, layout == R.layout.item_card);
                String coloredCardLabel = fragment.getString(R.string.card_color_style);
                KotlinChecks.checkNotNullExpressionValue("getString(...)", coloredCardLabel);
                MelodicOptionsBottomSheet.MelodicOption coloredCardOption = new MelodicOptionsBottomSheet.MelodicOption(coloredCardLabel, R.id.action_layout_colored_card, layout == R.layout.item_card_color);
                String circularLabel = fragment.getString(R.string.circular);
                KotlinChecks.checkNotNullExpressionValue("getString(...)", circularLabel);
                MelodicOptionsBottomSheet.MelodicOption circularOption = new MelodicOptionsBottomSheet.MelodicOption(circularLabel, R.id.action_layout_circular, layout == R.layout.item_grid_circle);
                String imageLabel = fragment.getString(R.string.image);
                KotlinChecks.checkNotNullExpressionValue("getString(...)", imageLabel);
                // The Image option compares against R.layout.image, not an item_ layout.
                MelodicOptionsBottomSheet.MelodicOption imageOption = new MelodicOptionsBottomSheet.MelodicOption(imageLabel, R.id.action_layout_image, layout == R.layout.image);
                String gradientImageLabel = fragment.getString(R.string.image_gradient);
                KotlinChecks.checkNotNullExpressionValue("getString(...)", gradientImageLabel);
                // The gradient image option is built inline as the sixth and last element, matched
                // against item_image_gradient.
                List layoutOptions = ArrayHelpers.toList(new MelodicOptionsBottomSheet.MelodicOption[]{normalOption, cardOption, coloredCardOption, circularOption, imageOption, new MelodicOptionsBottomSheet.MelodicOption(gradientImageLabel, R.id.action_layout_gradient_image, layout == R.layout.item_image_gradient)});
                String layoutTitle = fragment.getString(R.string.grid_style_label);
                KotlinChecks.checkNotNullExpressionValue("getString(...)", layoutTitle);
                KotlinChecks.checkNotNullParameter("options", layoutOptions);
                MelodicOptionsBottomSheet layoutSheet = new MelodicOptionsBottomSheet();
                // The request key melodic_songs_layout marks this sheet's result apart from the
                // sort and grid sheets, which share its tag.
                layoutSheet.setArguments(BundleKt.bundleOf(new Pair("title", layoutTitle), new Pair("options", new ArrayList(layoutOptions)), new Pair("request_key", "melodic_songs_layout")));
                layoutSheet.show(fragment.getParentFragmentManager(), "MelodicOptionsBottomSheet");
                return;
        }
    }
}
