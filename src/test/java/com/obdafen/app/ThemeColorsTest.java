/*
 * Runs one readability check in light and in dark mode via resource qualifiers. A single song
 * titled Tune is served by the media provider, the songs tab is opened, and the decor view is laid
 * out at 1080 by 1920. The check asserts that each of the five tabs shows a label or an icon. It
 * then polls until the Tune row appears and computes the contrast between its text colour and the
 * nearest opaque colour behind it, which must be at least 4.5.
 */
package com.obdafen.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.graphics.ColorUtils;
import com.obdafen.app.activities.MainActivity;
import com.obdafen.app.player.PlayerTestSupport;
import com.obdafen.app.stats.LibraryStatsTest;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;

/** Issue 22: in light and dark mode every tab can be seen and a song title stands out from the screen behind it. */
@RunWith(RobolectricTestRunner.class)
public class ThemeColorsTest {
    @After
    public void stopKoin() {
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    @Config(qualifiers = "+notnight")
    public void lightMode() throws Exception {
        songsTabIsReadable();
    }

    @Test
    @Config(qualifiers = "+night")
    public void darkMode() throws Exception {
        songsTabIsReadable();
    }

    private static void songsTabIsReadable() throws Exception {
        // One library row whose title is Tune, the text later searched for in the song list.
        LibraryStatsTest.Media.rows = new Object[][] {{1L, "Tune", 2020, "/m/tune.mp3"}};
        // Registers the provider for the "media" authority that MediaStore URIs use.
        ShadowContentResolver.registerProviderInternal("media", new LibraryStatsTest.Media());
        MainActivity activity = PlayerTestSupport.launchMain().get();
        ViewGroup bar = activity.getBottomNavigationView();
        bar.findViewById(R.id.action_song).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.action_song, activity.navController.getCurrentDestination().getId());
        View root = activity.getWindow().getDecorView();
        layout(root);
        Menu tabs = activity.getBottomNavigationView().getMenu();
        assertEquals(5, tabs.size());
        for (int i = 0; i < tabs.size(); i++) {
            // The tab title is the failure message, so a failing assertion names the unreadable
            // tab.
            assertTrue(tabs.getItem(i).getTitle().toString(), shows(bar.findViewById(tabs.getItem(i).getItemId())));
        }
        TextView title = null;
        // Up to 100 rounds of 30 ms real sleep give background loading about 3 seconds; each round
        // delivers posted work and lays out again so new rows get bounds and become shown.
        for (int i = 0; i < 100 && title == null; i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper();
            layout(root);
            title = findText(root, "Tune");
        }
        int background = backgroundBehind(title);
        // ColorUtils.calculateContrast throws on a translucent background, which is why
        // backgroundBehind returns only colours with alpha 255.
        double contrast = ColorUtils.calculateContrast(title.getCurrentTextColor(), background);
        assertTrue("contrast " + contrast, contrast >= 4.5);
    }

    /** Whether the view shows a label or an icon. */
    private static boolean shows(View v) {
        // isShown is false if the view or any ancestor is not visible, so a hidden tab fails even
        // when it has a label.
        if (!v.isShown()) return false;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) return true;
        if (v instanceof ImageView && ((ImageView) v).getDrawable() != null) return true;
        // Any descendant that shows something counts, searched depth-first.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i))) return true;
        return false;
    }

    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static TextView findText(View v, String text) {
        // contentEquals compares character content, so styled or spanned text still matches the
        // plain string.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return (TextView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The first opaque colour behind the view: its own or an ancestor's background, at last the window's. */
    private static int backgroundBehind(View v) {
        // Climbs from the view through its parents and stops when a parent is not a View, as at
        // the window root.
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            // Only a ColorDrawable at full alpha counts; other drawables and translucent colours
            // are skipped and the walk goes on upward.
            if (p.getBackground() instanceof ColorDrawable && ((ColorDrawable) p.getBackground()).getAlpha() == 255) {
                return ((ColorDrawable) p.getBackground()).getColor();
            }
        }
        // No opaque colour anywhere up the chain fails the test, since contrast cannot be
        // measured.
        throw new AssertionError("no background behind " + v);
    }
}
