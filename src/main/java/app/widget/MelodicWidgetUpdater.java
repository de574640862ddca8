/*
 * Refreshes the AppWidgetMelodic widgets with the current song's artwork as one Runnable step. run
 * first clears the widget's previous target, which cancels an older load so it cannot push stale
 * artwork. For a song without a positive id it then pushes at once with no artwork. Otherwise it
 * starts a bitmap load into a MelodicWidgetTarget, which does the push when the load ends. The new
 * target is stored in widget.renderer so the next run can cancel it.
 */
package app.widget;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.obdafen.app.appwidgets.AppWidgetMelodic;
import com.obdafen.app.model.Song;
import com.obdafen.app.service.MusicService;

import artwork.ArtworkRequests;
import decode.DecodeOptions;
import decode.DecodeStrategy;

import java.util.ArrayList;

/**
 * Loads the song artwork and pushes it to the {@code AppWidgetMelodic} widgets.
 */
public final class MelodicWidgetUpdater implements Runnable {
    public final AppWidgetMelodic widget;
    public final MusicService service;
    public final Song song;
    public final int[] ids;
    /**
     * Handed to the target as its autoPlay value and from there on to pushAllWidgets.
     */
    public final boolean shuffle;
    public final ArrayList queue;
    public final int position;

    public MelodicWidgetUpdater(final AppWidgetMelodic widget, final MusicService service, final Song song, final int[] ids, final boolean shuffle, final ArrayList queue, final int position) {
        this.widget = widget;
        this.service = service;
        this.song = song;
        this.ids = ids;
        this.shuffle = shuffle;
        this.queue = queue;
        this.position = position;
    }

    @Override
    public final void run() {
        if (this.widget.renderer != null) {
            Glide.with(this.service).clear(this.widget.renderer);
        }
        // Ids of zero or below skip the load entirely, and the widgets get a null bitmap.
        if (this.song.getId() <= 0) {
            this.widget.pushAllWidgets(this.service, this.ids, null, this.shuffle, this.song, this.queue, this.position);
        } else {
            final RequestBuilder<Bitmap> request = Glide.with(this.service).asBitmap();
            // The signature from cacheKey keys Glide's cache per song, and a new DecodeStrategy is
            // set as this request's decode option.
            final RequestBuilder<Bitmap> bitmapRequest = ArtworkRequests.load(request, this.song).signature(ArtworkRequests.cacheKey(this.song)).set(DecodeOptions.STRATEGY, new DecodeStrategy());
            // Both dimensions use cachedMaxBitmapSize, so the bitmap is requested at that size in
            // width and height.
            final MelodicWidgetTarget target = new MelodicWidgetTarget(this.widget, this.service, this.ids, this.shuffle, this.song, this.queue, this.position, AppWidgetMelodic.cachedMaxBitmapSize, AppWidgetMelodic.cachedMaxBitmapSize);
            bitmapRequest.into(target);
            // Stored after into() so the next run can clear this load before starting its own.
            this.widget.renderer = target;
        }
    }
}
