package com.obdafen.app.player;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.preference.PreferenceManager;
import com.obdafen.app.R;
import com.obdafen.app.activities.MainActivity;
import com.obdafen.app.fragments.player.fit.FitFragment;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PlayerControlsTest {
    @After
    public void stopKoin() {
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }

    private Button button(View root, String text) {
        if (root instanceof Button && text.contentEquals(((Button) root).getText())) return (Button) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                Button found = button(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void chosenPlayerShowsInTheSheetAndItsButtonsOpenAlbumsAndArtists() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("now_playing_screen_id", 12).commit();
        PlayerTestSupport.serviceWithQueue(1, 0);
        MainActivity activity = PlayerTestSupport.launchMain().get();
        View sheet = activity.getBinding().getSlidingPanel();
        assertEquals(FitFragment.class, activity.getSupportFragmentManager().findFragmentById(sheet.getId()).getClass());

        activity.expandPanel();
        button(sheet, "Album").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.action_album, activity.navController.getCurrentDestination().getId());
        button(sheet, "Artist").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.action_artist, activity.navController.getCurrentDestination().getId());
    }
}
