/*
 * Refreshes the AppWidgetMelodicPlayer widgets with the current song's artwork. run cancels the
 * player's previous target, then either pushes right away with no artwork or starts a square
 * bitmap load whose PlayerWidgetTarget pushes the widgets when it finishes. That target is kept in
 * player.renderer, which links one run to the next.
 */
package app.widget;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.obdafen.app.appwidgets.AppWidgetMelodicPlayer;
import com.obdafen.app.model.Song;
import com.obdafen.app.service.MusicService;

import artwork.ArtworkRequests;
import decode.DecodeOptions;
import decode.DecodeStrategy;

/** Loads the song artwork and pushes it to the {@code AppWidgetMelodicPlayer} widgets. */
public final class PlayerWidgetUpdater implements Runnable {
    public final AppWidgetMelodicPlayer player;
    public final MusicService service;
    public final Song song;
    public final int[] ids;
    public final boolean shuffle;

    public PlayerWidgetUpdater(final AppWidgetMelodicPlayer player, final MusicService service, final Song song, final int[] ids, final boolean shuffle) {
        this.player = player;
        this.service = service;
        this.song = song;
        this.ids = ids;
        this.shuffle = shuffle;
    }

    @Override
    public final void run() {
        // Clearing the previous target cancels its load, so it cannot push artwork for an earlier
        // song after this run.
        if (this.player.renderer != null) {
            Glide.with(this.service).clear(this.player.renderer);
        }
        // A song with an id of zero or below gets no artwork load; the widgets are pushed at once
        // with a null bitmap.
        if (this.song.getId() <= 0) {
            this.player.pushAllWidgets(this.service, this.ids, null, this.shuffle, this.song);
        } else {
            final RequestBuilder<Bitmap> request = Glide.with(this.service).asBitmap();
            // The per-song cacheKey signature keeps cached bitmaps of different songs apart, and a
            // new DecodeStrategy is applied to this decode.
            final RequestBuilder<Bitmap> bitmapRequest = ArtworkRequests.load(request, this.song).signature(ArtworkRequests.cacheKey(this.song)).set(DecodeOptions.STRATEGY, new DecodeStrategy());
            final PlayerWidgetTarget target = new PlayerWidgetTarget(this.player, this.service, this.ids, this.shuffle, this.song, AppWidgetMelodicPlayer.cachedMaxBitmapSize, AppWidgetMelodicPlayer.cachedMaxBitmapSize);
            bitmapRequest.into(target);
            // Saved so the next run can clear this load first.
            this.player.renderer = target;
        }
    }
}
