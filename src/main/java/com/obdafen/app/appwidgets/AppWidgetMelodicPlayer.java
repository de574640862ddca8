/*
 * Draws the player-only widget by reusing AppWidgetMelodic's RemoteViews with an empty queue and
 * hiding the queue views. onUpdate first pushes a placeholder state: no art, paused, the empty
 * song. It then broadcasts a request that a runtime-registered receiver can answer with a real
 * update for the same ids. updateAppWidgets runs with a MusicService at hand: it resolves the ids,
 * sizes the artwork once, and posts a PlayerWidgetUpdater with the current song and play state.
 */
package com.obdafen.app.appwidgets;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RemoteViews;

import com.obdafen.app.R;
import com.obdafen.app.model.Song;
import com.obdafen.app.service.MusicService;

import java.util.Collections;

import app.widget.PlayerWidgetTarget;
import app.widget.PlayerWidgetUpdater;
import widget.MusicWidgetProvider;

/** Home screen widget with the player controls only: the melodic widget's layout without its queue. */
public final class AppWidgetMelodicPlayer extends MusicWidgetProvider {
    /**
     * Static, so it is computed once per process from the first service's display density and
     * clamped to 48..96; densities 0.75, 1.0 and 2.0 give 48, 64 and 96 (128 clamped).
     */
    public static int cachedMaxBitmapSize = 0;
    public PlayerWidgetTarget renderer;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Placeholder state until the service answers the broadcast below.
        pushAllWidgets(context, appWidgetIds, null, false, Song.Companion.getEmptySong());
        // FLAG_RECEIVER_REGISTERED_ONLY keeps manifest receivers from being started, so the
        // request reaches only receivers registered at runtime.
        context.sendBroadcast(new Intent("com.obdafen.app.appwidgetupdate")
                .putExtra("com.obdafen.appapp_widget_name", "app_widget_melodic_player")
                .putExtra("appWidgetIds", appWidgetIds)
                .addFlags(Intent.FLAG_RECEIVER_REGISTERED_ONLY));
    }

    public void pushAllWidgets(Context context, int[] appWidgetIds, Bitmap bitmap, boolean isPlaying, Song song) {
        // An empty queue is passed so the shared builder draws no queue rows.
        RemoteViews views = AppWidgetMelodic.buildRemoteViews(context, bitmap, isPlaying, song, Collections.emptyList(), -1, 0);
        views.setViewVisibility(R.id.queue_header, View.GONE);
        views.setViewVisibility(R.id.queue_divider, View.GONE);
        views.setViewVisibility(R.id.queue_empty_hint, View.GONE);
        // The same RemoteViews go to every id in the array.
        AppWidgetManager.getInstance(context).updateAppWidget(appWidgetIds, views);
    }

    @Override
    public void updateAppWidgets(MusicService musicService, int[] appWidgetIds) {
        // A null array means every instance of this provider.
        if (appWidgetIds == null) {
            appWidgetIds = AppWidgetManager.getInstance(musicService).getAppWidgetIds(new ComponentName(musicService, AppWidgetMelodicPlayer.class));
        }
        // With no instances placed, nothing is sized or posted.
        if (appWidgetIds.length == 0) return;
        if (cachedMaxBitmapSize == 0) {
            cachedMaxBitmapSize = Math.max(48, Math.min(96, (int) (64 * musicService.getResources().getDisplayMetrics().density)));
        }
        musicService.postWidgetUpdate(new PlayerWidgetUpdater(this, musicService, musicService.getSongAt(musicService.position), appWidgetIds, musicService.isPlaying()));
    }
}
