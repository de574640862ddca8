/*
 * One-shot pre-draw hook that applies an ExpandableBehavior's expanded state to a widget on the
 * next frame, unless the behavior's state has changed since the hook was created.
 */
package animation;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import expandable.ExpandableBehavior;

import com.google.android.material.expandable.ExpandableWidget;

public final class ExpandableBehaviorPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	public final ExpandableBehavior behavior;
	public final View anchor;
	public final int expandedState;
	public final ExpandableWidget fab;

	public ExpandableBehaviorPreDrawListener(ExpandableBehavior expandableBehavior, View view, int i, ExpandableWidget fab) {
		this.behavior = expandableBehavior;
		this.anchor = view;
		this.expandedState = i;
		this.fab = fab;
	}

	@Override
	public final boolean onPreDraw() {
		// The hook removes itself first so it runs only once, and returning false cancels the
		// current draw pass on both paths.
		this.anchor.getViewTreeObserver().removeOnPreDrawListener(this);
		ExpandableBehavior expandableBehavior = this.behavior;
		// Acts only if behavior.currentState still equals the state captured at creation.
		if (expandableBehavior.currentState == this.expandedState) {
			ExpandableWidget fab = this.fab;
			// The widget is cast to FloatingActionButton to read its expanded flag, so any other
			// ExpandableWidget fails here with a ClassCastException.
			expandableBehavior.applyExpandedState((View) fab, this.anchor, ((FloatingActionButton) fab).isExpanded(), false);
			return false;
		}
		return false;
	}
}
