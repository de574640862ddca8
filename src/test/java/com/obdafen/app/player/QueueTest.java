/*
 * Drives the now-playing queue screen through the real activity. Each test seeds songs, starts
 * playback from the songs tab and opens the queue from the expanded player's menu. It then acts on
 * the queue's rows, adapter or drag helper and checks the MusicService's queue and position. Songs
 * come from PlayerTestSupport, so song n lasts n minutes, and the remaining-time subtitle checks
 * rest on that. Layout checks compare window positions with the mini player bar, and colour checks
 * measure the contrast of the app bar's text.
 */
package com.obdafen.app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.obdafen.app.R;
import com.obdafen.app.activities.MainActivity;
import com.obdafen.app.adapter.album.AlbumCoverPagerAdapter;
import com.obdafen.app.fragments.queue.PlayingQueueFragment;
import com.obdafen.app.service.MusicService;
import com.obdafen.app.views.TopAppBarLayout;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class QueueTest {
    /**
     * Koin's GlobalContext is static state that outlives a test, while Robolectric builds a new
     * application for every test. Stopping it here leaves nothing from this test for the next one.
     */
    @After
    public void stopKoin() {
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }

    /**
     * The queue opens as a navigation destination. The activity's primary navigation fragment is
     * the nav host, and the primary fragment of the host's child manager is the queue. The cast
     * fails if the menu pick did not navigate there.
     */
    private PlayingQueueFragment openQueue(MainActivity activity) {
        PlayerTestSupport.playerMenu(activity, "Now playing queue");
        Fragment host = activity.getSupportFragmentManager().getPrimaryNavigationFragment();
        return (PlayingQueueFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void queueListsServiceSongsAndClearGoesBack() {
        // Three songs of 1, 2 and 3 minutes; tapping Song 1 plays position 0.
        MainActivity activity = PlayerTestSupport.playFromSongsTab(3, 1);
        MusicService service = PlayerTestSupport.service();
        PlayingQueueFragment queue = openQueue(activity);
        RecyclerView list = queue.requireView().findViewById(R.id.recyclerView);
        assertEquals(3, list.getAdapter().getItemCount());
        // after song 1 come songs of 2 and 3 minutes
        MaterialToolbar toolbar = ((TopAppBarLayout) queue.requireView().findViewById(R.id.appBarLayout)).getToolbar();
        // The subtitle counts only the songs after the playing one: 2:00 + 3:00 gives 5:00, and
        // counting song 1 too would give 6:00.
        assertTrue(String.valueOf(toolbar.getSubtitle()), String.valueOf(toolbar.getSubtitle()).endsWith("5:00"));
        // the subtitle reads on its bar; the clear button lies above the mini player
        assertReadsOnTheBar(queue, toolbar.getSubtitle());
        assertAboveTheMiniPlayer(activity, queue.requireView().findViewById(R.id.clearQueue));

        // Adapter positions and service positions are both zero-based, so the third row gives
        // position 2. All three rows are laid out, so the holder is not null.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, service.position);

        queue.requireView().findViewById(R.id.clearQueue).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(service.playingQueue.isEmpty());
        assertNotEquals(R.id.playing_queue_fragment, activity.navController.getCurrentDestination().getId());
    }

    @Test
    public void swipingRowsKeepsThePositionAndThePlayingSongGivesWayToTheNext() {
        // Four songs with Song 3 tapped: the queue is Song 1 to Song 4 and the position is 2.
        MainActivity activity = PlayerTestSupport.playFromSongsTab(4, 3);
        MusicService service = PlayerTestSupport.service();
        PlayingQueueFragment queue = openQueue(activity);
        MaterialToolbar toolbar = ((TopAppBarLayout) queue.requireView().findViewById(R.id.appBarLayout)).getToolbar();
        // Removing Song 1, which comes before the playing song, shifts the playing song to
        // position 1. If the position did not move with it, the title check would read Song 4.
        queue.getQueueAdapter().removeItem(0);
        ShadowLooper.idleMainLooper();
        assertEquals("Song 3", service.getSongAt(service.position).getTitle());
        // The queue is now Song 2, Song 3, Song 4, and moving row 0 to row 1 gives Song 3, Song 2,
        // Song 4. The check runs without idling the looper, so the service's position must follow
        // to 0 within the call.
        queue.getQueueAdapter().moveItem(0, 1);
        assertEquals("Song 3", service.getSongAt(service.position).getTitle());

        // the playing song swiped away: the next one plays, the remaining time follows
        queue.getQueueAdapter().removeItem(service.position);
        ShadowLooper.idleMainLooper();
        // After the move, Song 2 followed Song 3, so Song 2 takes over. Only Song 4 is left after
        // it, hence 4:00.
        assertEquals("Song 2", service.getSongAt(service.position).getTitle());
        assertTrue(service.isPlaying());
        assertTrue(String.valueOf(toolbar.getSubtitle()), String.valueOf(toolbar.getSubtitle()).endsWith("4:00"));
        // the last rows swiped away: an empty queue leaves the screen
        queue.getQueueAdapter().removeItem(1);
        queue.getQueueAdapter().removeItem(0);
        ShadowLooper.idleMainLooper();
        // With rows 1 and 0 both gone the queue is empty, so playback stops and navigation leaves
        // the queue destination.
        assertFalse(service.isPlaying());
        assertNotEquals(R.id.playing_queue_fragment, activity.navController.getCurrentDestination().getId());
    }

    /** The queue's bar text reads on the bar's colour (contrast at least 4.5). */
    private static void assertReadsOnTheBar(PlayingQueueFragment queue, CharSequence text) {
        View appBar = queue.requireView().findViewById(R.id.appBarLayout);
        // The bar's colour is the default colour of its MaterialShapeDrawable fill.
        // ColorUtils.calculateContrast throws for a background that is not opaque, so a
        // translucent fill fails here instead of being measured.
        int bar = ((MaterialShapeDrawable) appBar.getBackground()).getFillColor().getDefaultColor();
        // find matches only shown views, so this is the visible copy of the text inside the app
        // bar. If none is shown, the next line throws a NullPointerException.
        TextView view = (TextView) PlayerTestSupport.find(appBar, String.valueOf(text));
        assertTrue(text + " on " + Integer.toHexString(bar), ColorUtils.calculateContrast(view.getCurrentTextColor(), bar) >= 4.5);
    }

    /** The view's bottom lies at or above the mini player's top (and so above the tabs). */
    private static void assertAboveTheMiniPlayer(MainActivity activity, View view) {
        // These are y values in window coordinates. The view's bottom is its top plus its height,
        // and a bottom that touches the bar's top edge still passes.
        int[] top = new int[2], player = new int[2];
        view.getLocationInWindow(top);
        activity.findViewById(R.id.playerBar).getLocationInWindow(player);
        assertTrue(top[1] + view.getHeight() + " > " + player[1], top[1] + view.getHeight() <= player[1]);
    }

    /** Scrolls list to its end: its last row clears the mini player. */
    private static void assertLastRowClear(MainActivity activity, RecyclerView list) {
        int last = list.getAdapter().getItemCount() - 1;
        // scrollToPosition only requests a scroll. Idling the looper lets layout run, so the last
        // row exists as a view before it is measured.
        list.scrollToPosition(last);
        ShadowLooper.idleMainLooper();
        assertAboveTheMiniPlayer(activity, list.getLayoutManager().findViewByPosition(last));
    }

    @Test
    public void theLastRowsOfTheSongsTabAndTheQueueScrollClearOfTheMiniPlayer() {
        MainActivity activity = PlayerTestSupport.playFromSongsTab(15, 1);
        // Climbs from the title of Song 1 to the RecyclerView that holds it, which is the songs
        // tab's list.
        View songs = PlayerTestSupport.find(activity.findViewById(R.id.fragment_container), "Song 1");
        while (!(songs instanceof RecyclerView)) songs = (View) songs.getParent();
        // With fifteen songs, each list is scrolled to row 14 before that row's bottom is compared
        // with the mini player.
        assertLastRowClear(activity, (RecyclerView) songs);
        assertLastRowClear(activity, openQueue(activity).requireView().findViewById(R.id.recyclerView));
    }

    /** The queue list's drag callback (the touch helper whose rows move up and down). */
    private static ItemTouchHelper.Callback dragCallback(RecyclerView list) {
        // An attached ItemTouchHelper registers itself as an item decoration, so walking the
        // decorations finds every helper on the list. Its callback is private, hence the
        // reflective read of mCallback. A helper whose callback reports no drag directions for row
        // 0, such as a swipe-only one, is skipped.
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (!(list.getItemDecorationAt(i) instanceof ItemTouchHelper)) continue;
            ItemTouchHelper.SimpleCallback callback = ReflectionHelpers.getField(list.getItemDecorationAt(i), "mCallback");
            if (callback.getDragDirs(list, list.findViewHolderForAdapterPosition(0)) != 0) return callback;
        }
        throw new AssertionError("no drag helper on the queue list");
    }

    @Test
    public void aRowDraggedToTheTopReordersThePlayersCoversAndTheSongsTheyPlay() {
        // Four songs with Song 2 playing at position 1.
        MainActivity activity = PlayerTestSupport.playFromSongsTab(4, 2);
        MusicService service = PlayerTestSupport.service();
        RecyclerView list = openQueue(activity).requireView().findViewById(R.id.recyclerView);
        ItemTouchHelper.Callback drag = dragCallback(list);
        RecyclerView.ViewHolder[] rows = new RecyclerView.ViewHolder[4];
        // The holders are captured before the drag, so onMove gets the same holder for Song 4 at
        // each step as it rises past rows 2, 1 and 0.
        for (int i = 0; i < 4; i++) rows[i] = list.findViewHolderForAdapterPosition(i);
        // Song 4 dragged over rows 2, 1 and 0, then dropped
        for (int i = 2; i >= 0; i--) assertTrue(drag.onMove(list, rows[3], rows[i]));
        // clearView is what ItemTouchHelper calls when a drag ends, so here it plays the part of
        // the drop. The service's queue is checked only after it.
        drag.clearView(list, rows[3]);
        ShadowLooper.idleMainLooper();
        assertEquals("Song 4", service.getSongAt(0).getTitle());

        // Back leaves the queue, and tapping the bar reopens the expanded player with its cover
        // pager.
        activity.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.playerBar).performClick();
        ShadowLooper.idleMainLooper();
        ViewPager2 pager = activity.findViewById(R.id.pager);
        // Song 2 still plays, now third
        assertEquals(2, pager.getCurrentItem());
        // The queue is now Song 4, Song 1, Song 2, Song 3. Paging to cover 0 must play that
        // cover's song, so the pager's data set must have been reordered along with the service's
        // queue.
        pager.setCurrentItem(0);
        ShadowLooper.idleMainLooper();
        assertEquals(((AlbumCoverPagerAdapter) pager.getAdapter()).dataSet.get(0).getTitle(), service.getSongAt(service.position).getTitle());
        assertEquals("Song 4", service.getSongAt(service.position).getTitle());
    }

    @Test
    public void theQueuesBarStaysReadableWhenItsListIsScrolled() {
        MainActivity activity = PlayerTestSupport.playFromSongsTab(15, 1);
        PlayingQueueFragment queue = openQueue(activity);
        RecyclerView list = queue.requireView().findViewById(R.id.recyclerView);
        // The queue list is scrolled to its last row first, and both title and subtitle are then
        // checked against the bar's fill as it is after scrolling.
        list.scrollToPosition(14);
        ShadowLooper.idleMainLooper();
        MaterialToolbar toolbar = ((TopAppBarLayout) queue.requireView().findViewById(R.id.appBarLayout)).getToolbar();
        assertReadsOnTheBar(queue, toolbar.getTitle());
        assertReadsOnTheBar(queue, toolbar.getSubtitle());
    }
}
