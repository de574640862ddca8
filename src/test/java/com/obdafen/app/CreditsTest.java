/*
 * A Robolectric test for the path from the settings hub to the licence credits. It follows the
 * about row to the AboutActivity it starts and builds that activity from the same intent. It then
 * checks that the list has one card per LicenseCredits entry and that the first card shows
 * Phonograph with its GPLv3 badge.
 */
package com.obdafen.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.obdafen.app.activities.AboutActivity;
import com.obdafen.app.model.LicenseCredits;
import com.obdafen.app.settings.SettingsScreens;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CreditsTest {
    /**
     * Koin is stopped so the next test's app can start it again.
     */
    @After
    public void stopKoin() {
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void aboutRowOpensTheLicenceCards() {
        AppCompatActivity host = SettingsScreens.openSettings();
        host.findViewById(R.id.aboutSettings).performClick();
        Intent about = shadowOf(host).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());

        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        // The first child of the content frame is the credits list.
        RecyclerView list = (RecyclerView) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The 20000-pixel height gives the layout pass room to create the cards, so the first card
        // exists as a child to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        assertEquals(LicenseCredits.INSTANCE.getAll().size(), list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        assertEquals("Phonograph", ((TextView) first.findViewById(R.id.licenseTitle)).getText().toString());
        assertEquals("GPLv3", ((TextView) first.findViewById(R.id.licenseBadge)).getText().toString());
    }
}
