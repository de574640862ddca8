/*
 * Glide target that carries everything an AppWidgetMelodic refresh needs and hands it to
 * pushAllWidgets once the artwork request finishes. MelodicWidgetUpdater creates it with
 * cachedMaxBitmapSize for both dimensions and stores it as the widget's renderer. Success passes
 * the decoded bitmap and failure passes null, so the widgets are refreshed either way.
 */
package app.widget;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.obdafen.app.appwidgets.AppWidgetMelodic;
import com.obdafen.app.model.Song;
import com.obdafen.app.service.MusicService;

import java.util.ArrayList;

import com.bumptech.glide.request.transition.Transition;
import target.ImageTarget;

/**
 * Target that pushes the loaded artwork to the {@code AppWidgetMelodic} widgets, or no artwork on failure.
 */
public final class MelodicWidgetTarget extends ImageTarget {
    public final AppWidgetMelodic widget;
    public final MusicService service;
    public final int[] ids;
    public final boolean autoPlay;
    public final Song song;
    /**
     * Raw list passed through to pushAllWidgets together with position.
     */
    public final ArrayList queue;
    public final int position;

    public MelodicWidgetTarget(final AppWidgetMelodic widget, final MusicService service, final int[] ids, final boolean autoPlay, final Song song, final ArrayList queue, final int position, final int width, final int height) {
        super(width, height);
        this.widget = widget;
        this.service = service;
        this.ids = ids;
        this.autoPlay = autoPlay;
        this.song = song;
        this.queue = queue;
        this.position = position;
    }

    /**
     * Left empty because the bitmap is handed to pushAllWidgets and no field here holds it, so
     * clearing the load leaves the widgets as they are.
     */
    @Override
    public void onLoadCleared(final Drawable drawable) {
    }

    @Override
    public void onLoadFailed(final Drawable drawable) {
        this.widget.pushAllWidgets(this.service, this.ids, (Bitmap)null, this.autoPlay, this.song, this.queue, this.position);
    }

    @Override
    public void onResourceReady(final Object resource, final Transition transition) {
        // The updater builds the request with asBitmap, so the resource arrives as a Bitmap.
        final Bitmap bitmap = (Bitmap)resource;
        this.widget.pushAllWidgets(this.service, this.ids, bitmap, this.autoPlay, this.song, this.queue, this.position);
    }
}
