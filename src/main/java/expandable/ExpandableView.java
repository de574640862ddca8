package expandable;

import com.google.android.material.expandable.ExpandableWidget;

/** Material's ExpandableWidget under the name these callers use. */
public interface ExpandableView extends ExpandableWidget {
}
