/*
 * Checks LongClickToastListener on two views in one laid-out frame. The view without a content
 * description does not consume its long click. The described button shows its description as a
 * toast at the top, centred horizontally, with a Y offset equal to its top on screen minus the
 * visible frame's top minus 48 dp.
 */
package com.obdafen.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;
import app.tooltip.LongClickToastListener;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TooltipTest {
    @After
    public void stopKoin() {
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void longPressShowsTheDescriptionAboveTheView() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout root = new FrameLayout(activity);
        View button = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(100, 100);
        // An 800 px top margin puts the button well below the top, so a wrong offset formula
        // cannot pass by accident.
        params.topMargin = 800;
        root.addView(button, params);
        activity.setContentView(root);
        // This view has no content description, so its listener has nothing to show.
        View plain = new View(activity);
        root.addView(plain, new FrameLayout.LayoutParams(100, 100));
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        button.setContentDescription("Shuffle");
        button.setOnLongClickListener(new LongClickToastListener());
        plain.setOnLongClickListener(new LongClickToastListener());

        // false means the listener declined the long click and showed no toast.
        assertFalse(plain.performLongClick());
        button.performLongClick();
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("Shuffle", ShadowToast.getTextOfLatestToast());
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, toast.getGravity());
        int[] at = new int[2];
        button.getLocationOnScreen(at);
        android.graphics.Rect frame = new android.graphics.Rect();
        button.getWindowVisibleDisplayFrame(frame);
        // 48 dp converted to pixels and truncated; for example, at density 2 this is 96, and with
        // a button top of 800 and a frame top of 0 the expected offset is 704.
        int offset = (int) (activity.getResources().getDisplayMetrics().density * 48);
        assertEquals(at[1] - frame.top - offset, toast.getYOffset());
    }
}
