/*
 * Sits between a RecyclerView and a wrapped adapter, forwarding change notifications while keeping
 * the swipe helper's tracked position and each holder's drag state in step. pinnedItemId ties a
 * stable item id to the swipe in progress. Removals and moves adjust the helper's swipingPosition,
 * a full data change ends the swipe, and onItemsSetChanged drops the helper, callbacks and pin
 * together. Binding stamps a drag state on each holder before the wrapped adapter binds, then lets
 * the helper re-apply the swipe when needed. Recycling undoes the swipe visuals so a reused view
 * starts unshifted.
 */
package app.swipe;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import app.ui.adapter2.MediaViewHolder;
import com.obdafen.app.ui.recycler.ItemState;
import app.adapter.forwarding.ForwardingAdapter;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps an adapter and keeps swipe state in step with its changes. A pinnedItemId of -1 means
 * no item is pinned.
 */
public final class SwipeAdapter extends ForwardingAdapter {
    public SwipeHelper swipeHelper;
    public SwipeCallbacks callbacks;
    /**
     * Compared against holder.getItemId() when binding and recycling to find the holder that owns
     * the swipe.
     */
    public long pinnedItemId;
    /**
     * When true, onDataChanged leaves an active swipe running instead of ending it.
     */
    public boolean isReleased;

    public static void setDragState(RecyclerView.ViewHolder holder, int state) {
        if (!(holder instanceof SwipeViewHolder)) {
            return;
        }
        // Holders fresh from onCreateViewHolder hold -1, so their first state is always flagged.
        // Example: stored 0x80000001 and new state 1 give xor 0x80000000, which shifts to 0, so 1
        // is stored unflagged; new state 3 gives xor 0x80000002, which shifts to 4, so 0x80000003
        // is stored.
        ItemState dragState = ((MediaViewHolder) holder).dragState;
        // The top bit marks a state that differs from the previously stored one.
        state |= (dragState.flags == -1 || ((dragState.flags ^ state) << 1) != 0) ?
                Integer.MIN_VALUE : 0;
        dragState.flags = state;
    }


    @Override
    public final void onDataChanged() {
        boolean hasPinned = hasPinnedItem();
        // A full data change invalidates the swiping position, so an active swipe is ended first,
        // unless isReleased is set or there is no helper.
        if (hasPinned && !isReleased && swipeHelper != null) {
            swipeHelper.endSwipe(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        notifyItemRangeInserted(positionStart, itemCount);
    }

    @Override
    public final void notifyRangeChangedPayload(int positionStart, int itemCount, Object payload) {
        notifyItemRangeChanged(positionStart, itemCount, payload);
    }

    @Override
    public final void onItemRangeRemoved(int positionStart, int itemCount) {
        if (hasPinnedItem()) {
            SwipeHelper swipeHelper = this.swipeHelper;
            // Only a swipe at or after the start of the removed range shifts back by itemCount;
            // for example, swiping position 7 with 2 items removed at 3 becomes 5.
            if (swipeHelper.swipingPosition >= positionStart) {
                swipeHelper.setSwipingPosition(swipeHelper.swipingPosition - itemCount);
            }
        }
        notifyItemRangeRemoved(positionStart, itemCount);
    }

    @Override
    public final void onItemRangeMoved(int fromPosition, int toPosition) {
        if (hasPinnedItem()) {
            // Only an exact match with fromPosition follows the move; any other position is kept
            // as it is, even one lying between from and to.
            swipeHelper.setSwipingPosition(swipeHelper.swipingPosition == fromPosition ? toPosition : swipeHelper.swipingPosition);
        }
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public final void onItemsSetChanged() {
        // Clears the pin together with the helper, so hasPinnedItem reports false from here on.
        callbacks = null;
        swipeHelper = null;
        pinnedItemId = -1L;
    }

    public final boolean hasPinnedItem() {
        return pinnedItemId != -1L;
    }

    @Override
    public final void recycleItem(RecyclerView.ViewHolder itemHolder, int position) {
        super.recycleItem(itemHolder, position);
        // The pinned item's holder is being recycled, so its swipe is ended before the holder is
        // reset below.
        if (pinnedItemId != -1L && pinnedItemId == itemHolder.getItemId()) {
            swipeHelper.endSwipe(false);
        }
        if (itemHolder instanceof SwipeViewHolder)  {
            if (swipeHelper != null)  {
                SwipeTracker swipeTracker = swipeHelper.tracker;
                if (swipeTracker != null) {
                    swipeTracker.cancel(itemHolder);
                }
            }
            // Clearing the touch offsets and re-enabling swipe lets a reused holder start with no
            // leftover drag.
            SwipeViewHolder swipeViewHolder = ((SwipeViewHolder) itemHolder);
            ((MediaViewHolder) swipeViewHolder).touchStartX = 0.0F;
            ((MediaViewHolder) swipeViewHolder).touchStartY = 0.0F;
            ((MediaViewHolder) swipeViewHolder).swipeEnabled = true;

            View itemView = com.bumptech.glide.ViewUtils.itemViewOrNull(swipeViewHolder);
            if (itemView != null) {
                // The running animation is cancelled before the translation is zeroed, so it
                // cannot move the view again afterwards.
                ViewCompat.animate(itemView).cancel();
                itemView.setTranslationX(0.0F);
                itemView.setTranslationY(0.0F);
            }
        }
    }



    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder itemHolder, int position, List payloads) {
        SwipeViewHolder swipeViewHolder = itemHolder instanceof SwipeViewHolder ? (SwipeViewHolder) itemHolder : null;
        // The touch offset on the helper's axis is captured before binding, so a change made
        // during the wrapped adapter's bind can be detected afterwards.
        float startTouch = swipeViewHolder != null ?
                (swipeHelper.horizontal ? ((MediaViewHolder) swipeViewHolder).touchStartX : ((MediaViewHolder) swipeViewHolder).touchStartY)
                : 0.0F;

        if (hasPinnedItem()) {
            // State 3 marks the pinned holder, state 1 every other holder while a pin exists, and
            // state 0 every holder when there is none.
            setDragState(itemHolder, itemHolder.getItemId() == pinnedItemId ? 3 : 1);
        } else {
            setDragState(itemHolder, 0);
        }
        super.onBindViewHolder(itemHolder, position, payloads);
        if (swipeViewHolder != null) {
            float endTouch = swipeHelper.horizontal ? ((MediaViewHolder) swipeViewHolder).touchStartX : ((MediaViewHolder) swipeViewHolder).touchStartY;
            boolean swipeEnabled = ((MediaViewHolder) swipeViewHolder).swipeEnabled;
            boolean animating = swipeHelper.isAnimating();
            SwipeTracker swipeTracker = swipeHelper.tracker;
            boolean pending = swipeTracker != null && swipeTracker.pendingHolders.contains(itemHolder);
            // The helper re-applies the swipe when binding changed the offset, or when no
            // animation is running and the tracker is not waiting on this holder.
            if (startTouch != endTouch ||
                    (!animating && !pending)) {
                swipeHelper.updateSwipe(itemHolder, position, startTouch, endTouch, swipeEnabled, swipeHelper.horizontal, true);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder itemHolder = wrapped.onCreateViewHolder(parent, viewType);
        // -1 ensures the first setDragState call on this holder sets the changed bit.
        if (itemHolder instanceof SwipeViewHolder) {
            ((MediaViewHolder) itemHolder).dragState.flags = -1;
        }
        return itemHolder;
    }

    public SwipeAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        super(adapter);
    }

}
