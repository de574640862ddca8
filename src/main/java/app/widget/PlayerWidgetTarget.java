/*
 * Glide target for the AppWidgetMelodicPlayer widgets. It keeps the service, widget ids, shuffle
 * flag and song given by PlayerWidgetUpdater and calls pushAllWidgets when the artwork load ends,
 * with the bitmap on success and null on failure.
 */
package app.widget;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.obdafen.app.appwidgets.AppWidgetMelodicPlayer;
import com.obdafen.app.model.Song;
import com.obdafen.app.service.MusicService;

import com.bumptech.glide.request.transition.Transition;
import target.ImageTarget;

/** Target that pushes the loaded artwork to the player widgets, or no artwork on failure. */
public final class PlayerWidgetTarget extends ImageTarget {
    public final AppWidgetMelodicPlayer player;
    public final MusicService service;
    public final int[] ids;
    /**
     * Forwarded unchanged as the shuffle argument of pushAllWidgets.
     */
    public final boolean shuffle;
    public final Song song;

    public PlayerWidgetTarget(final AppWidgetMelodicPlayer player, final MusicService service, final int[] ids, final boolean shuffle, final Song song, final int width, final int height) {
        super(width, height);
        this.player = player;
        this.service = service;
        this.ids = ids;
        this.shuffle = shuffle;
        this.song = song;
    }

    /**
     * Left empty because no field here holds the bitmap, so a cleared load leaves the widgets
     * unchanged.
     */
    @Override
    public void onLoadCleared(final Drawable drawable) {
    }

    @Override
    public void onLoadFailed(final Drawable drawable) {
        int[] ids = this.ids;
        this.player.pushAllWidgets(this.service, ids, null, this.shuffle, this.song);
    }

    @Override
    public void onResourceReady(final Object resource, final Transition transition) {
        // The request is built with asBitmap, so the resource is a Bitmap.
        final Bitmap bitmap = (Bitmap)resource;
        this.player.pushAllWidgets(this.service, this.ids, bitmap, this.shuffle, this.song);
    }
}
