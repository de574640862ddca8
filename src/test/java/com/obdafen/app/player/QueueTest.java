package com.obdafen.app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.MaterialToolbar;
import com.obdafen.app.R;
import com.obdafen.app.activities.MainActivity;
import com.obdafen.app.fragments.queue.PlayingQueueFragment;
import com.obdafen.app.service.MusicService;
import com.obdafen.app.views.TopAppBarLayout;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class QueueTest {
    @After
    public void stopKoin() {
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }

    private PlayingQueueFragment openQueue(MainActivity activity) {
        activity.navController.navigate(R.id.playing_queue_fragment);
        ShadowLooper.idleMainLooper();
        Fragment host = activity.getSupportFragmentManager().getPrimaryNavigationFragment();
        return (PlayingQueueFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void queueListsServiceSongsAndClearGoesBack() {
        MusicService service = PlayerTestSupport.serviceWithQueue(3, 0);
        MainActivity activity = PlayerTestSupport.launchMain().get();
        PlayingQueueFragment queue = openQueue(activity);
        RecyclerView list = queue.requireView().findViewById(R.id.recyclerView);
        assertEquals(3, list.getAdapter().getItemCount());
        // after song 1 come songs of 2 and 3 minutes
        MaterialToolbar toolbar = ((TopAppBarLayout) queue.requireView().findViewById(R.id.appBarLayout)).getToolbar();
        assertTrue(String.valueOf(toolbar.getSubtitle()), String.valueOf(toolbar.getSubtitle()).endsWith("5:00"));

        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, service.position);

        queue.requireView().findViewById(R.id.clearQueue).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(service.playingQueue.isEmpty());
        assertNotEquals(R.id.playing_queue_fragment, activity.navController.getCurrentDestination().getId());
    }

    @Test
    public void swipingAnEarlierRowKeepsTheCurrentSongPlaying() {
        MusicService service = PlayerTestSupport.serviceWithQueue(4, 2);
        PlayingQueueFragment queue = openQueue(PlayerTestSupport.launchMain().get());
        queue.getQueueAdapter().removeItem(0);
        assertEquals(3, service.playingQueue.size());
        assertEquals("Song 3", service.getSongAt(service.position).getTitle());
        queue.getQueueAdapter().moveItem(1, 2);
        assertEquals("Song 3", service.getSongAt(service.position).getTitle());
    }
}
