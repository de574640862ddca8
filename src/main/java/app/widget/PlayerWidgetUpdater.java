package app.widget;

import com.bumptech.glide.b_2;
import com.bumptech.glide.k_2;
import com.obdafen.app.appwidgets.AppWidgetMelodicPlayer;
import com.obdafen.app.model.Song;
import com.obdafen.app.service.MusicService;

import appwidget.WidgetCompanion;
import artwork.ArtworkRequests;
import decode.DecodeOptions;
import decode.DecodeStrategy;
import executor.TargetExecutors;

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

    /**
     * The previous target stored in renderer is passed to the request manager before a new load
     * starts. Afterwards renderer holds the new target for the next run.
     */
    @Override
    public final void run() {
        WidgetCompanion companion = AppWidgetMelodicPlayer.companion;
        if (this.player.renderer != null) {
            b_2.b(this.service).e(this.service).n(this.player.renderer);
        }
        // An id of 0 or below skips the artwork load and pushes the widgets at once with a null
        // bitmap.
        if (this.song.getId() <= 0) {
            this.player.pushAllWidgets(this.service, this.ids, null, this.shuffle, this.song);
        } else {
            final k_2 request = b_2.b(this.service).e(this.service).d();
            final k_2 bitmapRequest = (k_2) ArtworkRequests.load(request, this.song).withCacheKey(ArtworkRequests.cacheKey(this.song)).applyOption(DecodeOptions.STRATEGY, new DecodeStrategy());
            // The target is square, with cachedMaxBitmapSize used for both width and height.
            final PlayerWidgetTarget target = new PlayerWidgetTarget(this.player, this.service, this.ids, this.shuffle, this.song, AppWidgetMelodicPlayer.cachedMaxBitmapSize, AppWidgetMelodicPlayer.cachedMaxBitmapSize);
            bitmapRequest.F(target, null, bitmapRequest, TargetExecutors.DEFAULT);
            this.player.renderer = target;
        }
    }
}
