/*
 * Snapshot of one swiped item: it splits the packed direction flags into four 2-bit fields and
 * records the item view's size and reciprocal size, for turning pixel offsets into fractions.
 */
package app.swipe;

import android.view.View;

import recycler.ItemHolder;

public final class SwipeItemState {
    public SwipeHelper owner;
    public ItemHolder itemHolder;
    public int leftFlag, rightFlag, upFlag, downFlag;
    public final boolean canSwipe;
    public View itemView;
    public int width;
    public final int height;
    public float widthFraction, heightFraction;
    public int startTop, endTop;
    public int startLeft, endLeft;
    public float startFraction;

    public SwipeItemState(SwipeHelper owner, ItemHolder itemHolder, int flags, boolean canSwipe) {
        this.owner = owner;
        this.itemHolder = itemHolder;
        // Each direction takes two bits at a 6-bit stride; for example, flags 0x41 gives left 1,
        // right 1, up 0 and down 0.
        this.leftFlag = flags & 3;
        this.rightFlag = (flags >>> 6) & 3;
        this.upFlag = (flags >>> 12) & 3;
        this.downFlag = (flags >>> 18) & 3;
        this.canSwipe = canSwipe;

        this.itemView = com.bumptech.glide.ViewUtils.itemViewOf(itemHolder);
        this.width = this.itemView.getWidth();
        this.height = this.itemView.getHeight();
        // A zero size yields a fraction of 0 rather than an infinite reciprocal; width 200 gives
        // 0.005.
        this.widthFraction = width != 0 ? 1.0F / width : 0.0F;
        this.heightFraction = height != 0 ? 1.0F / height : 0.0F;
    }
}
