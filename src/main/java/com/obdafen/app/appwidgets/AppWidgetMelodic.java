/*
 * Drives a home screen widget showing the current song, transport buttons and themed rows from the
 * playback queue. onUpdate and onAppWidgetOptionsChanged first push a placeholder built from the
 * empty song and an empty queue, then broadcast an update request. updateAppWidgets collects state
 * from MusicService and posts a MelodicWidgetUpdater to it, while pushAllWidgets writes a given
 * state to each widget id. buildRemoteViews builds each layout with a queue size from
 * computeQueueRowCount and click intents from attachClickIntents. cachedMaxBitmapSize, set once in
 * updateAppWidgets, limits album art size in buildRemoteViews.
 */
package com.obdafen.app.appwidgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.obdafen.app.R;
import com.obdafen.app.activities.MainActivity;
import com.obdafen.app.model.Song;
import com.obdafen.app.service.MusicService;

import app.widget.MelodicWidgetTarget;
import app.widget.MelodicWidgetUpdater;
import app.widget.QueueRowIds;

import widget.MusicWidgetProvider;

import kotlin.Unit;

import collections.CollectionUtils;


import app.misc.AppPreferences;

import app.theme.ThemeColors;

import graphics.ColorTools;

import util.FloatMath;

import java.util.ArrayList;
import java.util.List;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.EmptyList;

/**
 * Home screen widget with the player controls and up to 12 rows of the upcoming queue. Tapping a
 * queue row sends the row's queue index to {@link MusicService}.
 */
public final class AppWidgetMelodic extends MusicWidgetProvider {

    @Override
    public final void onUpdate(
            Context context,
            AppWidgetManager appWidgetManager,
            int[] appWidgetIds) {

        // Push default views first, then request a full update by broadcast.
        pushDefaultWidgets(context, appWidgetIds);

        // FLAG_RECEIVER_REGISTERED_ONLY limits delivery to receivers registered at runtime, not
        // ones declared in the manifest; the extras name this widget and list the ids to refresh.
        context.sendBroadcast(
                new Intent("com.obdafen.app.appwidgetupdate")
                        .putExtra("com.obdafen.appapp_widget_name", "app_widget_melodic")
                        .putExtra("appWidgetIds", appWidgetIds)
                        .addFlags(Intent.FLAG_RECEIVER_REGISTERED_ONLY));
    }

    @Override
    public final void onAppWidgetOptionsChanged(
            Context context,
            AppWidgetManager appWidgetManager,
            int appWidgetId,
            Bundle newOptions) {

        // After the superclass call, only this widget gets a placeholder and an update request,
        // since its new height can change its queue row count.
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        pushDefaultWidgets(context, new int[] { appWidgetId });
        context.sendBroadcast(
                new Intent("com.obdafen.app.appwidgetupdate")
                        .putExtra("com.obdafen.appapp_widget_name", "app_widget_melodic")
                        .putExtra("appWidgetIds", new int[] { appWidgetId })
                        .addFlags(Intent.FLAG_RECEIVER_REGISTERED_ONLY));
    }

    /**
     * Each id gets views from the empty song, no bitmap, not playing, an empty queue and position
     * -1; the empty queue makes buildRemoteViews show the empty-queue hint and hide every row.
     */
    public final void pushDefaultWidgets(Context context, int[] appWidgetIds) {
        Unit unit = Unit.INSTANCE;
        for (int appWidgetId : appWidgetIds) {
            Object result;
            // Two failure layers: the inner one wraps only updateAppWidget and just logs, so a
            // rejected push does not trigger the fallback; the outer one catches failures in row
            // counting or view building, and those do.
            try {
                int rowCount = computeQueueRowCount(context, appWidgetId);
                Song emptySong = Song.Companion.getEmptySong();
                RemoteViews views = buildRemoteViews(context, (Bitmap) null, false, emptySong, (List) EmptyList.INSTANCE, -1, rowCount);
                int[] ids = { appWidgetId };
                Object pushResult;
                try {
                    AppWidgetManager.getInstance(context).updateAppWidget(ids, views);
                    pushResult = unit;
                } catch (Throwable th) {
                    pushResult = ResultKt.createFailure(th);
                }
                Throwable pushError = (pushResult instanceof Result.Failure ? ((Result.Failure) pushResult).exception : null);
                if (pushError != null) {
                    Log.e("AppWidgetMelodic", "updateAppWidget rejected RemoteViews", pushError);
                }
                result = unit;
            } catch (Throwable th) {
                result = ResultKt.createFailure(th);
            }

            Throwable error = (result instanceof Result.Failure ? ((Result.Failure) result).exception : null);
            if (error != null) {
                Log.e("AppWidgetMelodic", "defaultAppWidget failed for id=" + appWidgetId, error);
            }
            // Reached only when counting rows or building views threw; the bare layout gets no
            // theme colors, text or queue rows.
            if (result instanceof Result.Failure) {
                // Fall back to a bare layout with only the click intents attached.
                Object bareResult;
                try {
                    RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.app_widget_melodic_medium);
                    attachClickIntents(context, remoteViews);
                    int[] ids = { appWidgetId };
                    AppWidgetManager.getInstance(context).updateAppWidget(ids, remoteViews);
                    bareResult = unit;
                } catch (Throwable th) {
                    bareResult = ResultKt.createFailure(th);
                }
                // A failing fallback is logged and the loop moves on to the next id, so one widget
                // that fails does not stop the others.
                Throwable bareError = (bareResult instanceof Result.Failure ? ((Result.Failure) bareResult).exception : null);
                if (bareError != null) {
                    Log.e("AppWidgetMelodic", "bare push also failed id=" + appWidgetId, bareError);
                }
            }
        }
    }

    /**
     * Follows the same per-id flow as pushDefaultWidgets but with the given playback state; each
     * id gets its own row count, so widgets of different heights show different numbers of rows.
     */
    public final void pushAllWidgets(
            Context context,
            int[] appWidgetIds,
            Bitmap bitmap,
            boolean isPlaying,
            Song song,
            ArrayList queue,
            int position) {

        Unit unit = Unit.INSTANCE;
        for (int appWidgetId : appWidgetIds) {
            Object result;
            try {
                RemoteViews views = buildRemoteViews(context, bitmap, isPlaying, song, queue, position, computeQueueRowCount(context, appWidgetId));
                int[] ids = { appWidgetId };
                Object pushResult;
                try {
                    AppWidgetManager.getInstance(context).updateAppWidget(ids, views);
                    pushResult = unit;
                } catch (Throwable th) {
                    pushResult = ResultKt.createFailure(th);
                }
                Throwable pushError = (pushResult instanceof Result.Failure ? ((Result.Failure) pushResult).exception : null);
                if (pushError != null) {
                    Log.e("AppWidgetMelodic", "updateAppWidget rejected RemoteViews", pushError);
                }
                result = unit;
            } catch (Throwable th) {
                result = ResultKt.createFailure(th);
            }

            Throwable error = (result instanceof Result.Failure ? ((Result.Failure) result).exception : null);
            if (error != null) {
                Log.e("AppWidgetMelodic", "pushAll failed id=" + appWidgetId, error);
                // Failures in this fallback are wrapped into a Result that is discarded, so
                // nothing is logged for them.
                try {
                    RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.app_widget_melodic_medium);
                    attachClickIntents(context, remoteViews);
                    int[] ids = { appWidgetId };
                    AppWidgetManager.getInstance(context).updateAppWidget(ids, remoteViews);
                } catch (Throwable th) {
                    ResultKt.createFailure(th);
                }
            }
        }
    }

    @Override
    public final void updateAppWidgets(MusicService musicService, int[] appWidgetIds) {
        Song song;

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(musicService);
        // A null id array means refreshing every placed instance of this provider.
        if (appWidgetIds == null) {
            appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(musicService, AppWidgetMelodic.class));
        }
        // With no widgets placed, nothing is read from the service and no update is posted.
        if (!(appWidgetIds.length == 0)) {
            boolean isPlaying = musicService.isPlaying();
            song = musicService.getSongAt(musicService.position);

            // new ArrayList copies the service's queue, so the posted updater gets its own list
            // rather than the service's live one.
            ArrayList queue = new ArrayList<>(musicService.playingQueue);
            int position = musicService.position;
            // Computed only while the static field is 0: 64dp in pixels clamped to 48..96; for
            // example, density 2.75 gives 176, clamped to 96, and density 1.0 gives 64.
            if (cachedMaxBitmapSize == 0) {
                int fullSizePx = (int) (64 * musicService.getResources().getDisplayMetrics().density);
                cachedMaxBitmapSize = FloatMath.clamp(fullSizePx, 48, 96);
            }

            musicService.postWidgetUpdate(new MelodicWidgetUpdater(this, musicService, song, appWidgetIds, isPlaying, queue, position));
        }
    }

    public static AppWidgetMelodic instance;
    public static int cachedMaxBitmapSize = 0;
    public static final Object lock = new Object();

    /**
     * View ids of every queue row slot in the widget layout.
     */
    public static final List<QueueRowIds> widgetQueueRows = CollectionUtils.asList(new QueueRowIds[] {
            new QueueRowIds(R.id.queue_row_0, R.id.queue_title_0, R.id.queue_text_0),
            new QueueRowIds(R.id.queue_row_1, R.id.queue_title_1, R.id.queue_text_1),
            new QueueRowIds(R.id.queue_row_2, R.id.queue_title_2, R.id.queue_text_2),
            new QueueRowIds(R.id.queue_row_3, R.id.queue_title_3, R.id.queue_text_3),
            new QueueRowIds(R.id.queue_row_4, R.id.queue_title_4, R.id.queue_text_4),
            new QueueRowIds(R.id.queue_row_5, R.id.queue_title_5, R.id.queue_text_5),
            new QueueRowIds(R.id.queue_row_6, R.id.queue_title_6, R.id.queue_text_6),
            new QueueRowIds(R.id.queue_row_7, R.id.queue_title_7, R.id.queue_text_7),
            new QueueRowIds(R.id.queue_row_8, R.id.queue_title_8, R.id.queue_text_8),
            new QueueRowIds(R.id.queue_row_9, R.id.queue_title_9, R.id.queue_text_9),
            new QueueRowIds(R.id.queue_row_10, R.id.queue_title_10, R.id.queue_text_10),
            new QueueRowIds(R.id.queue_row_11, R.id.queue_title_11, R.id.queue_text_11)
    });

    public MelodicWidgetTarget renderer;

    // ---- RemoteViews builder ----
    public static RemoteViews buildRemoteViews(
            Context context,
            Bitmap bitmap,
            boolean isPlaying,
            Song song,
            List queue,
            int position,
            int rowCount) {

        // A new RemoteViews is built on every call, so every view the widget shows, including
        // hidden rows, is set here.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.app_widget_melodic_medium);
        ThemeColors themeColors = FloatMath.themeColors(context);
        int backgroundColor = ColorTools.withAlpha(themeColors.background, 255);
        int textPrimaryColor = ColorTools.withAlpha(themeColors.textPrimary, 255);
        int textSecondaryColor = ColorTools.withAlpha(themeColors.textSecondary, 255);
        int dividerColor = ColorTools.withAlpha(themeColors.divider, 255);

        remoteViews.setInt(R.id.widget_root, "setBackgroundColor", backgroundColor);
        remoteViews.setInt(R.id.player_strip, "setBackgroundColor", backgroundColor);
        remoteViews.setInt(R.id.queue_divider, "setBackgroundColor", dividerColor);
        remoteViews.setTextColor(R.id.title, textPrimaryColor);
        remoteViews.setTextColor(R.id.text, textSecondaryColor);
        remoteViews.setTextColor(R.id.queue_header, textSecondaryColor);
        remoteViews.setTextColor(R.id.queue_empty_hint, textSecondaryColor);

        // ---- Album art ----
        if (bitmap != null) {
            // Art larger than cachedMaxBitmapSize is scaled down keeping its aspect ratio; with a
            // max of 96, a 512x256 bitmap gets scale 0.1875 and becomes 96x48. A max of 0 skips
            // scaling.
            int maxSize = cachedMaxBitmapSize;
            int largestSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (largestSide > maxSize && maxSize > 0) {
                float scale = (float) maxSize / largestSide;
                int width = (int) (bitmap.getWidth() * scale);
                // Each side is kept at least 1px; for example, a 1000x5 bitmap at max 96 would
                // otherwise get height 0.48, truncated to 0.
                if (width < 1) width = 1;
                int height = (int) (bitmap.getHeight() * scale);
                if (height < 1) height = 1;
                bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
            }
            remoteViews.setImageViewBitmap(R.id.image, bitmap);
        } else {
            // Without a bitmap, the platform gallery icon is shown.
            remoteViews.setImageViewResource(R.id.image, android.R.drawable.ic_menu_gallery);
        }

        // ---- Song metadata ----
        String title = song.getTitle();
        // An empty title falls back to the app name, and a song with id 0 or less gets a blank
        // subtitle.
        if (title.length() == 0) {
            title = context.getString(R.string.app_name);
        }
        String subtitle = song.getId() > 0L ? MusicWidgetProvider.formatSubtitle(song) : "";
        remoteViews.setTextViewText(R.id.title, title);
        remoteViews.setTextViewText(R.id.text, subtitle);
        remoteViews.setViewVisibility(R.id.media_titles, View.VISIBLE);
        remoteViews.setImageViewResource(R.id.button_toggle_play_pause, isPlaying ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        remoteViews.setImageViewResource(R.id.button_prev, android.R.drawable.ic_media_previous);
        remoteViews.setImageViewResource(R.id.button_next, android.R.drawable.ic_media_next);

        // ---- Queue rows, starting at the current position ----
        int firstIndex = position >= 0 ? position : 0;
        // A negative position starts rows at index 0; hasQueue is false when the queue is empty or
        // the start index is past its end, and then the empty hint is shown and every row is
        // hidden.
        boolean hasQueue = !queue.isEmpty() && firstIndex < queue.size();
        remoteViews.setViewVisibility(R.id.queue_empty_hint, !hasQueue ? View.VISIBLE : View.GONE);

        int rowBackgroundColor = ColorTools.withAlpha(themeColors.background, 255);
        int currentRowBackgroundColor = ColorTools.withAlpha(themeColors.highlight, 255);
        int currentTitleColor = ColorTools.withAlpha(themeColors.accent, 255);
        int rowTitleColor = ColorTools.withAlpha(themeColors.textPrimary, 255);
        int rowTextColor = ColorTools.withAlpha(themeColors.textSecondary, 255);
        // The layout has 12 row slots; a count under 3 still shows 3 rows when the queue has
        // enough songs.
        int visibleRows = FloatMath.clamp(rowCount, 3, 12);

        int rowIndex = 0;
        for (Object obj : widgetQueueRows) {
            int nextRowIndex = rowIndex + 1;
            // Triggers only if rowIndex overflowed past Integer.MAX_VALUE, which a 12-entry list
            // cannot reach.
            if (rowIndex < 0) {
                CollectionUtils.throwIndexOverflow();
                throw null;
            }
            QueueRowIds rowIds = (QueueRowIds) obj;
            if (rowIndex >= visibleRows) {
                remoteViews.setViewVisibility(rowIds.rowId, View.GONE);
            } else {
                // Rows show the queue from the start index forward; with position 5 and 4 visible
                // rows, rows 0..3 show queue indices 5..8, and indices past the end hide their
                // row.
                int queueIndex = firstIndex + rowIndex;
                if (!hasQueue || queueIndex >= queue.size()) {
                    remoteViews.setViewVisibility(rowIds.rowId, View.GONE);
                } else {
                    Song rowSong = (Song) queue.get(queueIndex);
                    // Only the first row can be current, since rows start at position; with a
                    // negative position, no row is marked.
                    boolean isCurrent = queueIndex == position;
                    int rowId = rowIds.rowId;
                    int textId = rowIds.textId;
                    int titleId = rowIds.titleId;
                    remoteViews.setViewVisibility(rowId, View.VISIBLE);
                    // The current song's title gets a bullet prefix, the accent color and the
                    // highlight background.
                    remoteViews.setTextViewText(titleId, isCurrent ? android.support.v4.media.DataClassHelpers.concat("\u2022 ", rowSong.getTitle()) : rowSong.getTitle());
                    remoteViews.setTextViewText(textId, rowSong.getArtistName());
                    remoteViews.setTextColor(titleId, isCurrent ? currentTitleColor : rowTitleColor);
                    remoteViews.setTextColor(textId, rowTextColor);
                    remoteViews.setInt(rowId, "setBackgroundColor", isCurrent ? currentRowBackgroundColor : rowBackgroundColor);

                    Intent intent = new Intent("com.obdafen.app.play_queue_index");
                    intent.setComponent(new ComponentName(context, MusicService.class));
                    intent.putExtra("com.obdafen.app.extra.queue_index", queueIndex);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Request codes 400 plus rowIndex keep each row's PendingIntent distinct,
                        // so FLAG_UPDATE_CURRENT replaces only that row's queue index rather than
                        // one intent shared by all rows; from Android O the service starts as a
                        // foreground service.
                        PendingIntent foregroundServiceIntent = PendingIntent.getForegroundService(context, rowIndex + 400, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        remoteViews.setOnClickPendingIntent(rowId, foregroundServiceIntent);
                    } else {
                        PendingIntent service = PendingIntent.getService(context, rowIndex + 400, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        remoteViews.setOnClickPendingIntent(rowId, service);
                    }
                }
            }
            rowIndex = nextRowIndex;
        }

        attachClickIntents(context, remoteViews);
        return remoteViews;
    }

    /**
     * Attaches the click intents of the album art and media titles (open {@link MainActivity}) and
     * of the transport buttons (actions sent to {@link MusicService}) to remoteViews.
     */
    public static void attachClickIntents(Context context, RemoteViews remoteViews) {
        // expand_panel copies the expand_now_playing_panel preference each time the views are
        // built, defaulting to false.
        Intent mainActivityIntent = new Intent(context, MainActivity.class)
                .putExtra("expand_panel", AppPreferences.preferences.getBoolean("expand_now_playing_panel", false));
        mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The album art and the media titles share this one PendingIntent; FLAG_UPDATE_CURRENT
        // (with FLAG_IMMUTABLE) puts the current expand_panel into it on each push.
        PendingIntent activity = PendingIntent.getActivity(context, 0, mainActivityIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.image, activity);
        remoteViews.setOnClickPendingIntent(R.id.media_titles, activity);

        ComponentName serviceName = new ComponentName(context, MusicService.class);
        remoteViews.setOnClickPendingIntent(R.id.button_toggle_play_pause, MusicWidgetProvider.createBroadcastPendingIntent(context, "com.obdafen.app.togglepause", serviceName));
        remoteViews.setOnClickPendingIntent(R.id.button_prev, MusicWidgetProvider.createBroadcastPendingIntent(context, "com.obdafen.app.rewind", serviceName));
        remoteViews.setOnClickPendingIntent(R.id.button_next, MusicWidgetProvider.createBroadcastPendingIntent(context, "com.obdafen.app.skip", serviceName));
    }

    /**
     * Number of queue rows for the widget's reported minimum height: 4 when no height is
     * reported, otherwise (minHeight - 108) / 42 clamped to 3..12.
     */
    public static int computeQueueRowCount(Context context, int appWidgetId) {
        // A missing height option reads as 0 and yields the default of 4 rows.
        int minHeight = AppWidgetManager.getInstance(context).getAppWidgetOptions(appWidgetId)
                .getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 0);
        // For example, minHeight 300 gives (300-108)/42 = 4 by integer division; 110 gives 0,
        // raised to 3; 700 gives 14, lowered to 12.
        return minHeight <= 0 ? 4 : FloatMath.clamp((minHeight - 108) / 42, 3, 12);
    }
}
