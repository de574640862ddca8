/*
 * Base for app widget providers driven by the music service: static helpers build service
 * PendingIntents and subtitle text, and refreshWidgets asks the subclass to redraw when the
 * service reports a relevant change.
 */
package widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.obdafen.app.model.Song;
import com.obdafen.app.service.MusicService;

import checks.KotlinChecks;

public abstract class MusicWidgetProvider extends AppWidgetProvider {
    public static PendingIntent createBroadcastPendingIntent(Context context, String str, ComponentName componentName) {
        Intent intent = new Intent(str);
        intent.setComponent(componentName);
        // From API 26 the intent starts a foreground service, and earlier a plain service; both
        // use request code 0 and target componentName.
        if (Build.VERSION.SDK_INT >= 26) {
            PendingIntent e2 = PendingIntent.getForegroundService(context, 0, intent, 67108864);
            KotlinChecks.checkNotNull(e2);
            return e2;
        }
        PendingIntent service = PendingIntent.getService(context, 0, intent, 67108864);
        KotlinChecks.checkNotNull(service);
        return service;
    }

    public static String formatSubtitle(Song song) {
        KotlinChecks.checkParameter("song", song);
        StringBuilder sb = new StringBuilder();
        sb.append(song.getArtistName());
        // The separator is added only when both names are non-empty: artist "A" with album "B"
        // gives "A • B", while an empty artist gives just "B".
        if (song.getArtistName().length() > 0 && song.getAlbumName().length() > 0) {
            sb.append(" • ");
        }
        sb.append(song.getAlbumName());
        String sb2 = sb.toString();
        KotlinChecks.checkExpressionValue("toString(...)", sb2);
        return sb2;
    }

    public abstract void updateAppWidgets(MusicService musicService, int[] iArr);

    public final void refreshWidgets(MusicService musicService, String str) {
        int[] appWidgetIds = AppWidgetManager.getInstance(musicService).getAppWidgetIds(new ComponentName(musicService, getClass()));
        KotlinChecks.checkNotNull(appWidgetIds);
        // Widgets are redrawn only when this provider has at least one placed widget and the
        // action is one of the four listed; null is passed to updateAppWidgets in place of the ids
        // that were looked up.
        if (appWidgetIds.length != 0 && ("com.obdafen.app.metachanged".equals(str) || "com.obdafen.app.playstatechanged".equals(str) || "com.obdafen.app.favoritestatechanged".equals(str) || "com.obdafen.app.queuechanged".equals(str))) {
            updateAppWidgets(musicService, null);
        }
    }
}
