/*
 * A Glide bitmap target for an ImageView. When a bitmap loads it is shown, a PaletteColor is built
 * from it, and its background and text colours go to the subclass's onColorReady.
 */
package palette;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

import colors.MediaColors;

/** Shows the loaded artwork in its view, then hands the artwork's colours to onColorReady. */
public abstract class PaletteImageTarget extends BitmapImageViewTarget {
    @SuppressWarnings("deprecation")
    public PaletteImageTarget(ImageView view, boolean waitForLayout) {
        super(view, waitForLayout);
    }

    public abstract void onColorReady(MediaColors colors);

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // The bitmap goes into the view before the colours are worked out, so the artwork appears
        // first.
        super.onResourceReady(resource, transition);
        PaletteColor colors = new PaletteColor(resource);
        onColorReady(new MediaColors(colors.backgroundColor, colors.primaryTextColor, colors.secondaryTextColor));
    }
}
