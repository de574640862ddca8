/*
 * On long press, shows a view's content description as a short toast placed near the view, below
 * it when the view is close to the screen top and above it otherwise.
 */
package app.tooltip;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

public final class LongClickToastListener implements View.OnLongClickListener {

    @Override
    public final boolean onLongClick(View view) {
        CharSequence desc = view.getContentDescription();
        // Without a description, returning false leaves the long press unconsumed so other
        // handling can run.
        if (TextUtils.isEmpty(desc)) {
            return false;
        }
        int[] screenPos = new int[2];
        Rect displayFrame = new Rect();
        view.getLocationOnScreen(screenPos);
        view.getWindowVisibleDisplayFrame(displayFrame);
        Context context = view.getContext();
        int viewCenterX = screenPos[0] + (view.getWidth() / 2);
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // 48 dp in pixels, e.g. 144 at density 3.0; a view whose top is closer to the screen top
        // than this gets its toast below it.
        int someOffset = (int) (context.getResources().getDisplayMetrics().density * 48.0f);

        Toast toast = Toast.makeText(context, desc, Toast.LENGTH_SHORT);
        int viewTop = screenPos[1];
        if (viewTop < someOffset) {
            // x is the view center minus half the screen width, e.g. 900 - 540 = 360 on a
            // 1080-pixel screen; y is measured from the top of the visible frame.
            toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL,
                viewCenterX - (screenWidth / 2),
                viewTop - displayFrame.top + view.getHeight());
        } else {
            toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL,
                viewCenterX - (screenWidth / 2),
                (viewTop - displayFrame.top) - someOffset);
        }
        toast.show();
        return true;
    }
}
