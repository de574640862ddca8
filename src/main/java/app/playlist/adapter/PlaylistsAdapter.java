/*
 * Shows a list of PlaylistWithSongs as tiles built from a layout chosen by the caller, and through
 * the SelectionCallback base lets several playlists be selected so a menu action runs on all their
 * songs. Binding fills the title and song count and marks selected rows. It then either loads a
 * playlist preview image or shows a tinted icon, depending on the layout, and sizes the text by
 * the saved grid column count for the current orientation. getSectionName gives section labels
 * that match the saved sort order.
 */
package app.playlist.adapter;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import artwork.PlaylistPreview;

import base.SelectionCallback;

import com.obdafen.app.App;
import com.obdafen.app.R;
import com.obdafen.app.db.PlaylistEntity;
import com.obdafen.app.db.PlaylistWithSongs;
import com.obdafen.app.extensions.ViewExtensionsKt;
import com.obdafen.app.fragments.playlists.PlaylistsFragment;
import com.obdafen.app.helper.menu.MenuActionHelper;
import com.obdafen.app.util.TextFormatter;

import imageloading.GlideRequests;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import mapping.SongMapping;

import app.misc.AppPreferences;
import app.misc.FavoritePlaylists;

import ob.SectionNameProvider;

import androidx.recyclerview.widget.RecyclerView;

public final class PlaylistsAdapter extends SelectionCallback implements SectionNameProvider {
    public final FragmentActivity activity;
    public List items;
    public final int layoutRes;
    public final PlaylistsFragment fragment;

    public PlaylistsAdapter(FragmentActivity aActivity, List list, int viewLayout, PlaylistsFragment playlistsFragment) {
        super(aActivity, R.menu.menu_playlists_selection);
        this.activity = aActivity;
        this.items = list;
        this.layoutRes = viewLayout;
        this.fragment = playlistsFragment;
        // Stable ids come from getItemId, which returns the playlist id, so each playlist in items
        // needs a distinct id.
        this.setHasStableIds(true);
    }

    @Override
    public final FragmentActivity getActivity() {
        return this.activity;
    }

    @Override
    public final Object getItemAt(int position) {
        // Returns the raw element, which the rest of this adapter treats as a PlaylistWithSongs.
        return this.items.get(position);
    }

    @Override
    public final void performSelectionAction(MenuItem menuItem, ArrayList list) {
        menuItem.getItemId();
        // The songs of every selected playlist are joined into one list in the order of list, and
        // the tapped menu action runs on it; a song found in two playlists appears twice.
        ArrayList songs = new ArrayList();
        Iterator iterator = list.iterator();

        while (iterator.hasNext()) {
            songs.addAll(SongMapping.toSongs(((PlaylistWithSongs) iterator.next()).songs));
        }

        MenuActionHelper.performAction(this.activity, songs, menuItem.getItemId());
    }

    @Override
    public final String getSectionName(int position) {
        String sectionText;
        // Name orders, ascending or DESC, label a row by playlist name, and song-count orders
        // label it by the count as text (12 songs gives "12"). Any other order returns an empty
        // label without formatting.
        switch (AppPreferences.getPlaylistSortOrder()) {
            case "name DESC":
            case "name": {
                sectionText = ((PlaylistWithSongs) this.items.get(position)).playlist.name;
                break;
            }
            case "playlist_song_count": {
                sectionText = String.valueOf(((PlaylistWithSongs) items.get(position)).songs.size());
                break;
            }
            case "playlist_song_count DESC":
                sectionText = String.valueOf(((PlaylistWithSongs) items.get(position)).songs.size());
                break;
            default:
                return "";
        }

        return TextFormatter.formatSectionName(sectionText, false);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final long getItemId(int position) {
        return ((PlaylistWithSongs) this.items.get(position)).playlist.id;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PlaylistViewHolder holder = (PlaylistViewHolder) viewHolder;
        TextView tv = holder.textView;
        ImageView imageView = holder.imageView;
        PlaylistWithSongs playlist = (PlaylistWithSongs) this.items.get(position);
        // The activated state mirrors membership in selectedItems, so a selected row's look
        // follows the item view's activated state.
        holder.itemView.setActivated(this.selectedItems.contains(playlist));
        TextView text = holder.titleView;
        FragmentActivity context = this.activity;
        if (text != null) {
            PlaylistEntity entity = playlist.playlist;
            // A favorite playlist shows the localized favorites string whatever its name;
            // otherwise an empty name shows "-" and any other name is shown as is.
            String title = FavoritePlaylists.isFavorite(entity) ? context.getString(R.string.favorites) : entity.name.length() == 0 ? "-" : entity.name;
            text.setText(title);
        }

        if (tv != null) {
            tv.setText(TextFormatter.formatSongCount(this.activity, SongMapping.toSongs(playlist.songs)));
        }

        if (holder.menuButton != null) {
            // 8 and 0 are View.GONE and View.VISIBLE, so the menu button is hidden on selected
            // rows.
            int visibility = this.selectedItems.contains(playlist) ? 8 : 0;
            holder.menuButton.setVisibility(visibility);
        }

        boolean smallText = false;
        // The plain list layouts (item_list and item_list_compact) get a tinted static icon; any
        // other layout loads a PlaylistPreview of this playlist through Glide with the shared
        // playlist options.
        if (this.layoutRes != R.layout.item_list && this.layoutRes != R.layout.item_list_compact) {
            com.bumptech.glide.RequestBuilder<Drawable> request = com.bumptech.glide.Glide.with(this.activity).load(new PlaylistPreview(playlist));
            GlideRequests.playlistOptions(request).into(imageView);
        } else {
            if (imageView != null) {
                // Converts 8dp to pixels, rounding to the nearest: at density 2.625, 8 × 2.625 +
                // 0.5 = 21.5, which is cast to 21 px.
                int padding = (int) ((context.getResources().getDisplayMetrics().density * 8f) + 0.5f);
                imageView.setPadding(padding, padding, padding, padding);
            }

            if (imageView != null) {
                int accent = ViewExtensionsKt.getAccentColor(context);
                // The playlist icon is tinted with the theme accent color.
                Drawable drawable = com.bumptech.glide.ViewUtils.tintDrawable(accent, context.getDrawable(R.drawable.ic_playlist_play));
                imageView.setImageDrawable(drawable);
            }
        }

        // The column count comes from the landscape or portrait preference, chosen by the current
        // orientation, and falls back to the default-columns integer resource; a stored 0 selects
        // the smaller tile text.
        int orientation = App.INSTANCE.getResources().getConfiguration().orientation;
        boolean gridSizeZero;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            SharedPreferences preferences = AppPreferences.preferences;
            App app = App.INSTANCE;
            gridSizeZero = preferences.getInt("playlist_grid_size_land", com.bumptech.glide.UiUtils.getInteger(app, R.integer.default_grid_columns_land)) == 0 ? true : false;
        } else {
            SharedPreferences preferences = AppPreferences.preferences;
            App app = App.INSTANCE;
            gridSizeZero = (preferences.getInt("playlist_grid_size", com.bumptech.glide.UiUtils.getInteger(app, R.integer.default_grid_columns)) == 0) ? true : false;
        }
        View item = holder.itemView;
        if (gridSizeZero) {
            smallText = true;
        }
        // Text size is 12 when the saved column count is 0, and 16 otherwise.
        ViewExtensionsKt.styleTileDefaults(activity, item, text, tv, holder.menuButton, holder.maskView, holder.paletteColorContainer, !smallText ? 16f: 12f, 8);
        if (text != null) {
            com.obdafen.app.extensions.MelodicViewExtensionsKt.applyMelodicTypeface(text);
            View overlay = holder.maskView;
            View tileContainer = item;
            // Two title lines when the tile has an overlay, a scrim or a ring
            int maxLines = (overlay != null || tileContainer.findViewById(R.id.imageScrim) != null || tileContainer.findViewById(R.id.circleRing) != null) ? 2: 1;

            ViewExtensionsKt.limitLinesEllipsized(text, maxLines);
        }

        if (tv != null) {
            // The song count line uses the bold typeface and is cut to one line with an ellipsis.
            com.obdafen.app.extensions.MelodicViewExtensionsKt.applyMelodicBoldTypeface(tv);
            ViewExtensionsKt.limitLinesEllipsized(tv, 1);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every holder is inflated from the layoutRes given at construction, so viewType plays no
        // part.
        return new PlaylistViewHolder(this, LayoutInflater.from(this.activity).inflate(this.layoutRes, viewGroup, false));
    }
}
