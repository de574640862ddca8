package app.ui.recycler;

import android.graphics.Rect;

/** The view type, size and margins of the dragged item, taken when the drag starts. */
public final class ItemSizes {
    public final int itemViewType;
    public final int width;
    public final int height;
    public final Rect margins;

    public ItemSizes(int itemViewType, int width, int height, Rect margins) {
        this.itemViewType = itemViewType;
        this.width = width;
        this.height = height;
        this.margins = margins;
    }
}
