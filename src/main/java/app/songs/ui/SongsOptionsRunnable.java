package app.songs.ui;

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

import app.util.KotlinChecks;

/** Shows the sort order, grid size or grid layout options of the songs list. */
public final class SongsOptionsRunnable implements Runnable {
    public final int action;
    public final SongsFragment fragment;

    public SongsOptionsRunnable(SongsFragment songsFragment, int i) {
        this.action = i;
        this.fragment = songsFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        SongsFragment fragment = this.fragment;
        switch (i) {
            case 0:
                if (fragment.sortOrder == null) {
                    fragment.sortOrder = AppPreferences.getSortOrder();
                }
                String sortOrder = fragment.sortOrder;
                String string = fragment.getString(R.string.sort_order_default);
                KotlinChecks.checkNotNullExpressionValue("getString(...)", string);
                MelodicOptionsBottomSheet.MelodicOption melodicOption = new MelodicOptionsBottomSheet.MelodicOption(string, R.id.action_song_default_sort_order, KotlinChecks.areEqual(sortOrder, "title_key"));
                String string2 = fragment.getString(R.string.sort_order_a_z);
                KotlinChecks.checkNotNullExpressionValue("getString(...)", string2);
                MelodicOptionsBottomSheet.MelodicOption melodicOption2 = new MelodicOptionsBottomSheet.MelodicOption(string2, R.id.action_song_sort_order_asc, KotlinChecks.areEqual(sortOrder, "title"));
                String string3 = fragment.getString(R.string.sort_order_z_a);
                KotlinChecks.checkNotNullExpressionValue("getString(...)", string3);
                MelodicOptionsBottomSheet.MelodicOption melodicOption3 = new MelodicOptionsBottomSheet.MelodicOption(string3, R.id.action_song_sort_order_desc, KotlinChecks.areEqual(sortOrder, "title DESC"));
                String string4 = fragment.getString(R.string.sort_order_artist);
                KotlinChecks.checkNotNullExpressionValue("getString(...)", string4);
                MelodicOptionsBottomSheet.MelodicOption melodicOption4 = new MelodicOptionsBottomSheet.MelodicOption(string4, R.id.action_song_sort_order_artist, KotlinChecks.areEqual(sortOrder, "artist_key"));
                String string5 = fragment.getString(R.string.sort_order_album);
                KotlinChecks.checkNotNullExpressionValue("getString(...)", string5);
                MelodicOptionsBottomSheet.MelodicOption melodicOption5 = new MelodicOptionsBottomSheet.MelodicOption(string5, R.id.action_song_sort_order_album, KotlinChecks.areEqual(sortOrder, "album_key"));
                String string6 = fragment.getString(R.string.sort_order_year);
                KotlinChecks.checkNotNullExpressionValue("getString(...)", string6);
                MelodicOptionsBottomSheet.MelodicOption melodicOption6 = new MelodicOptionsBottomSheet.MelodicOption(string6, R.id.action_song_sort_order_year, KotlinChecks.areEqual(sortOrder, "year DESC"));
                String string7 = fragment.getString(R.string.sort_order_date);
                KotlinChecks.checkNotNullExpressionValue("getString(...)", string7);
                MelodicOptionsBottomSheet.MelodicOption melodicOption7 = new MelodicOptionsBottomSheet.MelodicOption(string7, R.id.action_song_sort_order_date, KotlinChecks.areEqual(sortOrder, "date_added DESC"));
                String string8 = fragment.getString(R.string.sort_order_date_modified);
                KotlinChecks.checkNotNullExpressionValue("getString(...)", string8);
                MelodicOptionsBottomSheet.MelodicOption melodicOption8 = new MelodicOptionsBottomSheet.MelodicOption(string8, R.id.action_song_sort_order_date_modified, KotlinChecks.areEqual(sortOrder, "date_modified DESC"));
                String string9 = fragment.getString(R.string.sort_order_composer);
                KotlinChecks.checkNotNullExpressionValue("getString(...)", string9);
                MelodicOptionsBottomSheet.MelodicOption melodicOption9 = new MelodicOptionsBottomSheet.MelodicOption(string9, R.id.action_song_sort_order_composer, KotlinChecks.areEqual(sortOrder, "composer"));
                String string10 = fragment.getString(R.string.album_artist);
                KotlinChecks.checkNotNullExpressionValue("getString(...)", string10);
                List sortOptions = ArrayHelpers.toList(new MelodicOptionsBottomSheet.MelodicOption[]{melodicOption, melodicOption2, melodicOption3, melodicOption4, melodicOption5, melodicOption6, melodicOption7, melodicOption8, melodicOption9, new MelodicOptionsBottomSheet.MelodicOption(string10, R.id.action_song_sort_order_album_artist, KotlinChecks.areEqual(sortOrder, "album_artist"))});
                String string11 = fragment.getString(R.string.action_sort_order);
                KotlinChecks.checkNotNullExpressionValue("getString(...)", string11);
                KotlinChecks.checkNotNullParameter("options", sortOptions);
                MelodicOptionsBottomSheet melodicOptionsBottomSheet = new MelodicOptionsBottomSheet();
                melodicOptionsBottomSheet.setArguments(BundleKt.bundleOf(new Pair("title", string11), new Pair("options", new ArrayList(sortOptions)), new Pair("request_key", "melodic_songs_sort")));
                melodicOptionsBottomSheet.show(fragment.getParentFragmentManager(), "MelodicOptionsBottomSheet");
                return;
            case 1:
                int gridSize = fragment.getGridSize();
                int maxGridSize = fragment.getMaxGridSize();
                ListBuilder listBuilder = new ListBuilder();
                String string12 = fragment.getString(R.string.grid_size_compact);
                KotlinChecks.checkNotNullExpressionValue("getString(...)", string12);
                listBuilder.add(new MelodicOptionsBottomSheet.MelodicOption(string12, R.id.action_grid_size_compact, gridSize == 0));
                for (int size = 1; size < 9 && size <= maxGridSize; size++) {
                    int itemId;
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
                    String string13 = fragment.getString(titleRes);
                    KotlinChecks.checkNotNullExpressionValue("getString(...)", string13);
                    listBuilder.add(new MelodicOptionsBottomSheet.MelodicOption(string13, itemId, gridSize == size));
                }
                ListBuilder gridOptions = ViewHelpers.buildList(listBuilder);
                String string14 = fragment.getString(App.instance.getResources().getConfiguration().orientation == 2 ? R.string.action_grid_size_land : R.string.action_grid_size);
                KotlinChecks.checkNotNullExpressionValue("getString(...)", string14);
                KotlinChecks.checkNotNullParameter("options", gridOptions);
                MelodicOptionsBottomSheet melodicOptionsBottomSheet2 = new MelodicOptionsBottomSheet();
                melodicOptionsBottomSheet2.setArguments(BundleKt.bundleOf(new Pair("title", string14), new Pair("options", new ArrayList(gridOptions)), new Pair("request_key", "melodic_songs_grid")));
                melodicOptionsBottomSheet2.show(fragment.getParentFragmentManager(), "MelodicOptionsBottomSheet");
                return;
            default:
                int layout = fragment.getItemLayoutRes();
                String string15 = fragment.getString(R.string.normal);
                KotlinChecks.checkNotNullExpressionValue("getString(...)", string15);
                MelodicOptionsBottomSheet.MelodicOption melodicOption10 = new MelodicOptionsBottomSheet.MelodicOption(string15, R.id.action_layout_normal, layout == R.layout.item_grid);
                String string16 = fragment.getString(R.string.card);
                KotlinChecks.checkNotNullExpressionValue("getString(...)", string16);
                MelodicOptionsBottomSheet.MelodicOption melodicOption11 = new MelodicOptionsBottomSheet.MelodicOption(string16, R.id.action_layout_card, layout == R.layout.item_card);
                String string17 = fragment.getString(R.string.card_color_style);
                KotlinChecks.checkNotNullExpressionValue("getString(...)", string17);
                MelodicOptionsBottomSheet.MelodicOption melodicOption12 = new MelodicOptionsBottomSheet.MelodicOption(string17, R.id.action_layout_colored_card, layout == R.layout.item_card_color);
                String string18 = fragment.getString(R.string.circular);
                KotlinChecks.checkNotNullExpressionValue("getString(...)", string18);
                MelodicOptionsBottomSheet.MelodicOption melodicOption13 = new MelodicOptionsBottomSheet.MelodicOption(string18, R.id.action_layout_circular, layout == R.layout.item_grid_circle);
                String string19 = fragment.getString(R.string.image);
                KotlinChecks.checkNotNullExpressionValue("getString(...)", string19);
                MelodicOptionsBottomSheet.MelodicOption melodicOption14 = new MelodicOptionsBottomSheet.MelodicOption(string19, R.id.action_layout_image, layout == R.layout.image);
                String string20 = fragment.getString(R.string.image_gradient);
                KotlinChecks.checkNotNullExpressionValue("getString(...)", string20);
                List layoutOptions = ArrayHelpers.toList(new MelodicOptionsBottomSheet.MelodicOption[]{melodicOption10, melodicOption11, melodicOption12, melodicOption13, melodicOption14, new MelodicOptionsBottomSheet.MelodicOption(string20, R.id.action_layout_gradient_image, layout == R.layout.item_image_gradient)});
                String string21 = fragment.getString(R.string.grid_style_label);
                KotlinChecks.checkNotNullExpressionValue("getString(...)", string21);
                KotlinChecks.checkNotNullParameter("options", layoutOptions);
                MelodicOptionsBottomSheet melodicOptionsBottomSheet3 = new MelodicOptionsBottomSheet();
                melodicOptionsBottomSheet3.setArguments(BundleKt.bundleOf(new Pair("title", string21), new Pair("options", new ArrayList(layoutOptions)), new Pair("request_key", "melodic_songs_layout")));
                melodicOptionsBottomSheet3.show(fragment.getParentFragmentManager(), "MelodicOptionsBottomSheet");
                return;
        }
    }
}
