/*
 * Base list-row holder that looks up the row's standard child views once, in the constructor, and
 * registers itself as the click and long-click listener on the row root. Any lookup yields null
 * when a layout lacks that id, so code using these fields must check for null; only imageCard is
 * checked here. Drag and swipe state live in two separate ItemState objects, and the state-flag
 * methods read and write only the swipe one.
 */
package app.ui.adapter2;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;
import com.obdafen.app.R;
import com.obdafen.app.swipe.SwipeableHolder;
import com.obdafen.app.ui.recycler.DraggableHolder;
import com.obdafen.app.ui.recycler.ItemState;

import adapter.ItemHolder;

public abstract class MediaViewHolder extends ItemHolder implements View.OnLongClickListener, View.OnClickListener, DraggableHolder, SwipeableHolder {

    public float touchStartX;
    public float touchStartY;

    public ItemState dragState = new ItemState();
    public boolean swipeEnabled = true;
    /**
     * Initial limits lie well outside any on-screen offset, and each boundary sits one unit beyond
     * its matching position.
     */
    public float minPosition = -65536.0F;
    public float minBoundary = -65537.0F;
    public float maxPosition = 65536.0F;
    public float maxBoundary = 65537.0F;

    public final ItemState swipeState = new ItemState();

    public final TextView titleView;
    public final TextView textView;
    public final TextView subtitleView;
    public final TextView imageTextView;
    public final TextView timeView;
    public final ImageView imageView;
    public final MaterialCardView imageCard;
    public final MaterialCardView imageTextCard;
    public final FrameLayout imageContainer;
    public final AppCompatImageView menuButton;
    public final View maskView;
    public final View dragView;
    public final View paletteColorContainer;
    public final View dummyView;

    public MediaViewHolder(View v) {
        super(v);
        titleView = (TextView) v.findViewById(R.id.title);
        textView = (TextView) v.findViewById(R.id.text);
        subtitleView = (TextView) v.findViewById(R.id.text2);
        imageView = (ImageView) v.findViewById(R.id.image);
        timeView = (TextView) v.findViewById(R.id.time);
        imageTextView = (TextView) v.findViewById(R.id.imageText);
        imageTextCard = (MaterialCardView) v.findViewById(R.id.imageTextContainer);
        imageCard = (MaterialCardView) v.findViewById(R.id.imageContainerCard);
        imageContainer = (FrameLayout) v.findViewById(R.id.imageContainer);
        menuButton = (AppCompatImageView) v.findViewById(R.id.menu);
        dragView = v.findViewById(R.id.drag_view);
        paletteColorContainer = v.findViewById(R.id.paletteColorContainer);
        maskView = v.findViewById(R.id.mask);
        dummyView = v.findViewById(R.id.dummy_view);

        // Guarded because layouts without an imageContainerCard leave this field null.
        if (imageCard != null) imageCard.setCardBackgroundColor(Color.TRANSPARENT);
        v.setOnClickListener(this);
        v.setOnLongClickListener(this);
    }

    @Override
    public void setStateFlags(int flags) {
        // Flags go to swipeState, so dragState's flags are left untouched.
        swipeState.flags = flags;
    }

    @Override
    public int getStateFlags() { return swipeState.flags; }

    @Override
    public View getSwipeableView() {
        return null;
    }

    @Override
    public boolean onLongClick(View view) {
        // Returning false leaves the long click unconsumed, so Android treats it as not handled.
        return false;
    }

}
