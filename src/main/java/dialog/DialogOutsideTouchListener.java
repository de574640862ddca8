/*
 * Forwards touches that land outside a dialog's inset content rectangle to the dialog as synthetic
 * outside touches, and leaves touches inside to normal handling.
 */
package dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class DialogOutsideTouchListener implements View.OnTouchListener {
	public final Dialog dialog;
	public final int insetLeft;
	public final int insetTop;
	public final int touchSlop;

	public DialogOutsideTouchListener(Dialog dialog, Rect rect) {
		this.dialog = dialog;
		this.insetLeft = rect.left;
		this.insetTop = rect.top;
		this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent) {
		View findViewById = view.findViewById(android.R.id.content);
		int left = findViewById.getLeft() + this.insetLeft;
		int width = findViewById.getWidth() + left;
		int top = findViewById.getTop() + this.insetTop;
		// The box is the content view's bounds shifted by the left and top insets. For example,
		// content at left 0 with inset 24 and width 300 spans x 24 to 324.
		if (new RectF(left, top, width, findViewById.getHeight() + top).contains(motionEvent.getX(), motionEvent.getY())) {
			return false;
		}
		MotionEvent obtain = MotionEvent.obtain(motionEvent);
		if (motionEvent.getAction() == 1) {
			obtain.setAction(4);
		}
		// On API levels below 28 the copy becomes an ACTION_DOWN at (-slop-1, -slop-1), which is
		// beyond the window's top-left corner by more than the touch slop. On newer levels an
		// ACTION_UP is sent as ACTION_OUTSIDE instead.
		if (Build.VERSION.SDK_INT < 28) {
			obtain.setAction(0);
			int i = this.touchSlop;
			obtain.setLocation(-i - 1, (-i) - 1);
		}
		view.performClick();
		return this.dialog.onTouchEvent(obtain);
	}
}
