/*
 * Reacts to RecyclerView adapter change notifications for one target object, and the int kind
 * fixed at construction chooses both the target's type and the reaction. Kinds 0 to 6 refresh a
 * screen: they post a tint pass on a list, toggle empty-state views, or report whether search has
 * results. Kind 7 relays a nested adapter's events to the host adapter held by its controller,
 * shifting every position by that adapter's offset and keeping the wrapper's cached item count in
 * step. Each branch casts target, so a kind paired with the wrong target type fails with
 * ClassCastException on the first event.
 */
package app.ui.helpers;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.obdafen.app.R;
import com.obdafen.app.fragments.backup.BackupFragment;
import com.obdafen.app.fragments.base.AbsRecyclerViewFragment;
import com.obdafen.app.fragments.folder.FoldersFragment;
import com.obdafen.app.fragments.genres.GenreDetailsFragment;
import com.obdafen.app.fragments.playlists.PlaylistDetailsFragment;
import com.obdafen.app.fragments.search.SearchFragment;
import com.obdafen.app.views.insets.InsetsRecyclerView;

import app.ui.adapter.PaletteBackupAdapter;
import app.ui.bindings.ErrorDetailsBinding;
import app.ui.bindings.MainBinding;
import app.ui.bindings.MelodicLayoutBinding;
import app.ui.bindings.MelodicScreenBinding;

import checks.KotlinChecks;
import recycler.AdapterController;
import recycler.DataObserver;
import recycler.WrappedAdapter;
import searchlist.SearchAdapter;
import songlist.SongAdapter;
import util.FloatMath;

import java.util.List;

public final class AdapterDataObserverDispatcher extends DataObserver {
    /**
     * Its type depends on kind: a RecyclerView for 0, a fragment for 1 to 6, and a WrappedAdapter
     * for 7 or any other value that reaches onChanged's default branch.
     */
    public final Object target;
    /**
     * Selects the branch in every callback, and kinds a callback does not list are ignored there,
     * with two exceptions: onChanged treats every value outside 0 to 6 as kind 7, and
     * onItemRangeChangedWithPayload falls back to the parent for them.
     */
    public final int kind;

    public AdapterDataObserverDispatcher(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged() {
        switch (this.kind) {
            case 0:
                RecyclerView recyclerView = (RecyclerView) this.target;
                // Posting defers tintListChildren to a later main-thread message, so it runs after
                // this notification has been handled rather than inside it; type 2 selects a tint
                // branch of RecyclerViewRunnable.
                recyclerView.post(new RecyclerViewRunnable(recyclerView, 2));
                return;
            case 1:
                BackupFragment backupFragment = (BackupFragment) this.target;
                PaletteBackupAdapter paletteBackupAdapter = backupFragment.backupAdapter;
                // Both views are hidden only for a non-null, empty adapter; with no adapter yet,
                // noBackups is false and both stay visible.
                boolean noBackups = paletteBackupAdapter != null && paletteBackupAdapter.items.size() == 0;
                MelodicLayoutBinding binding = backupFragment.binding;
                KotlinChecks.checkNotNull(binding);
                ((MaterialTextView) binding.confirmButton).setVisibility(noBackups ? View.GONE : View.VISIBLE);
                MelodicLayoutBinding binding2 = backupFragment.binding;
                KotlinChecks.checkNotNull(binding2);
                ((RecyclerView) binding2.cancelButton).setVisibility(noBackups ? View.GONE : View.VISIBLE);
                return;
            case 2:
                AbsRecyclerViewFragment absRecyclerViewFragment = (AbsRecyclerViewFragment) this.target;
                // The flag is cleared before the adapter check, so onFirstLoad runs at most once
                // per true flag, and it is not retried on later changes if the first change
                // arrives while adapter is null.
                if (absRecyclerViewFragment.isFirstLoad) {
                    absRecyclerViewFragment.isFirstLoad = false;
                    if (absRecyclerViewFragment.adapter != null) {
                        absRecyclerViewFragment.onFirstLoad();
                    }
                }
                // Runs on every change, not only the first, so the empty state follows the current
                // item count.
                absRecyclerViewFragment.checkIsEmpty();
                return;
            case 3:
                ((FoldersFragment) this.target).updateEmptyState();
                return;
            case 4:
                PlaylistDetailsFragment playlistDetailsFragment = (PlaylistDetailsFragment) this.target;
                MainBinding mainBinding = playlistDetailsFragment.binding;
                KotlinChecks.checkNotNull(mainBinding);
                ((MaterialTextView) ((ErrorDetailsBinding) mainBinding.tabs).titleText).setText(R.string.playlist_is_empty);
                MainBinding mainBinding2 = playlistDetailsFragment.binding;
                KotlinChecks.checkNotNull(mainBinding2);
                ((MaterialTextView) ((ErrorDetailsBinding) mainBinding2.tabs).subtitleText).setText(R.string.playlist_empty_subtitle);
                MainBinding mainBinding3 = playlistDetailsFragment.binding;
                KotlinChecks.checkNotNull(mainBinding3);
                ((AppCompatImageView) ((ErrorDetailsBinding) mainBinding3.tabs).iconView).setImageResource(R.drawable.ic_playlist_add);
                MainBinding mainBinding4 = playlistDetailsFragment.binding;
                KotlinChecks.checkNotNull(mainBinding4);
                MaterialCardView rootCard = (MaterialCardView) ((ErrorDetailsBinding) mainBinding4.tabs).rootCard;
                KotlinChecks.checkExpression("getRoot(...)", rootCard);
                FloatMath.applyCardStyle(rootCard);
                MainBinding mainBinding5 = playlistDetailsFragment.binding;
                KotlinChecks.checkNotNull(mainBinding5);
                View emptyView = (FrameLayout) mainBinding5.containerLayout;
                KotlinChecks.checkExpression("empty", emptyView);
                SongAdapter playlistSongAdapter = playlistDetailsFragment.playlistSongAdapter;
                if (playlistSongAdapter == null) {
                    KotlinChecks.throwUninitialized("playlistSongAdapter");
                    throw null;
                }
                // The empty view is shown only when the playlist adapter's dataSet has no items;
                // e.g. a size of 0 gives VISIBLE and a size of 3 gives GONE.
                emptyView.setVisibility(playlistSongAdapter.dataSet.size() == 0 ? View.VISIBLE : View.GONE);
                return;
            case 5:
                GenreDetailsFragment genreDetailsFragment = (GenreDetailsFragment) this.target;
                genreDetailsFragment.getClass();
                // 52 dp converted to pixels by dpToPx becomes the list's bottom padding below,
                // with left, top and right padding set to 0.
                int bottomPadding = (int) com.bumptech.glide.ViewUtils.dpToPx(genreDetailsFragment, 52.0f);
                MelodicScreenBinding melodicScreenBinding = genreDetailsFragment.binding;
                KotlinChecks.checkNotNull(melodicScreenBinding);
                ((InsetsRecyclerView) melodicScreenBinding.contentView).setPadding(0, 0, 0, bottomPadding);
                MelodicScreenBinding melodicScreenBinding2 = genreDetailsFragment.binding;
                KotlinChecks.checkNotNull(melodicScreenBinding2);
                ((MaterialTextView) ((ErrorDetailsBinding) melodicScreenBinding2.progressIndicator).titleText).setText(R.string.no_songs);
                MelodicScreenBinding melodicScreenBinding3 = genreDetailsFragment.binding;
                KotlinChecks.checkNotNull(melodicScreenBinding3);
                ((MaterialTextView) ((ErrorDetailsBinding) melodicScreenBinding3.progressIndicator).subtitleText).setText(R.string.library_empty_subtitle);
                MelodicScreenBinding melodicScreenBinding4 = genreDetailsFragment.binding;
                KotlinChecks.checkNotNull(melodicScreenBinding4);
                ((AppCompatImageView) ((ErrorDetailsBinding) melodicScreenBinding4.progressIndicator).iconView).setImageResource(R.drawable.ic_music_note_off);
                MelodicScreenBinding melodicScreenBinding5 = genreDetailsFragment.binding;
                KotlinChecks.checkNotNull(melodicScreenBinding5);
                MaterialCardView genreRootCard = (MaterialCardView) ((ErrorDetailsBinding) melodicScreenBinding5.progressIndicator).rootCard;
                KotlinChecks.checkExpression("getRoot(...)", genreRootCard);
                FloatMath.applyCardStyle(genreRootCard);
                MelodicScreenBinding melodicScreenBinding6 = genreDetailsFragment.binding;
                KotlinChecks.checkNotNull(melodicScreenBinding6);
                View genreEmptyView = (FrameLayout) melodicScreenBinding6.emptyState;
                KotlinChecks.checkExpression("empty", genreEmptyView);
                SongAdapter songAdapter = genreDetailsFragment.songAdapter;
                if (songAdapter == null) {
                    KotlinChecks.throwUninitialized("songAdapter");
                    throw null;
                }
                // Unlike the playlist branch, emptiness here is judged by getItemCount rather than
                // the raw dataSet size.
                genreEmptyView.setVisibility(songAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                return;
            case 6:
                SearchFragment searchFragment = (SearchFragment) this.target;
                SearchAdapter searchAdapter = searchFragment.searchAdapter;
                if (searchAdapter == null) {
                    KotlinChecks.throwUninitialized("searchAdapter");
                    throw null;
                }
                // Results are shown only when the result list holds at least one entry.
                searchFragment.showResults(((List) searchAdapter.results).size() > 0);
                return;
            default:
                // Kind 7 forwards a nested adapter's changes to its host adapter.
                WrappedAdapter wrapper = (WrappedAdapter) this.target;
                // A full change carries no positions, so the cached count is reloaded from the
                // adapter and the whole host is told to rebind; the restoration policy is then
                // recomputed because the count may have reached or left zero.
                wrapper.cachedItemCount = wrapper.adapter.getItemCount();
                AdapterController controller = wrapper.controller;
                controller.hostAdapter.notifyDataSetChanged();
                controller.updateStateRestorationPolicy();
                return;
        }
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        switch (this.kind) {
            case 0:
                RecyclerView recyclerView = (RecyclerView) this.target;
                // The same deferred tint pass as onChanged, but through the runnable's type 1.
                recyclerView.post(new RecyclerViewRunnable(recyclerView, 1));
                return;
            case 7:
                WrappedAdapter wrapper = (WrappedAdapter) this.target;
                AdapterController controller = wrapper.controller;
                // Local positions become host positions by adding the wrapper's offset; e.g.
                // offset 10 and positionStart 3 notify host position 13. The payload is null, so
                // the host rebinds those items fully.
                int offset = controller.offsetOf(wrapper);
                controller.hostAdapter.notifyItemRangeChanged(positionStart + offset, itemCount, null);
                return;
            default:
                return;
        }
    }

    @Override
    public void onItemRangeChangedWithPayload(int positionStart, int itemCount, Object payload) {
        switch (this.kind) {
            case 7:
                WrappedAdapter wrapper = (WrappedAdapter) this.target;
                AdapterController controller = wrapper.controller;
                int offset = controller.offsetOf(wrapper);
                // The same offset shift as onItemRangeChanged, with the payload passed through
                // unchanged to the host.
                controller.hostAdapter.notifyItemRangeChanged(positionStart + offset, itemCount, payload);
                return;
            default:
                // Kinds other than 7 use the DataObserver implementation.
                super.onItemRangeChangedWithPayload(positionStart, itemCount, payload);
                return;
        }
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        switch (this.kind) {
            case 7:
                WrappedAdapter wrapper = (WrappedAdapter) this.target;
                // The count grows before the host is notified, so it already includes the new
                // items when the host reacts.
                wrapper.cachedItemCount += itemCount;
                AdapterController controller = wrapper.controller;
                int offset = controller.offsetOf(wrapper);
                controller.hostAdapter.notifyItemRangeInserted(positionStart + offset, itemCount);
                // A PREVENT_WHEN_EMPTY adapter can allow state restoration once it holds items, so
                // a positive count triggers a policy recomputation; inserts under other policies
                // need none.
                if (wrapper.cachedItemCount > 0 && wrapper.adapter.getStateRestorationPolicy() == RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY) {
                    wrapper.controller.updateStateRestorationPolicy();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition) {
        switch (this.kind) {
            case 7:
                WrappedAdapter wrapper = (WrappedAdapter) this.target;
                AdapterController controller = wrapper.controller;
                int offset = controller.offsetOf(wrapper);
                // Both ends shift by the same offset; e.g. with offset 5, a move from 0 to 2
                // reaches the host as 5 to 7.
                controller.hostAdapter.notifyItemMoved(fromPosition + offset, toPosition + offset);
                return;
            default:
                return;
        }
    }

    @Override
    public void onStateRestorationPolicyChanged() {
        switch (this.kind) {
            case 7:
                ((WrappedAdapter) this.target).controller.updateStateRestorationPolicy();
                return;
            default:
                return;
        }
    }
}
