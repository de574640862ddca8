/*
 * MediaHelper plays many unrelated roles: the constructor fixes `kind`, and `kind` decides what
 * `payload` holds, such as a Calendar, an AudioAttributes.Builder, a Messenger, a popup menu or a
 * loader object. Each instance method casts `payload` to the one type it needs, so a method only
 * works on an instance built for that role; any other instance fails with a ClassCastException or
 * a null dereference. The static methods take no instance: they create the four Room tables and
 * check an open database against that same schema. The role groups do not call into one another,
 * apart from the time-span methods, which build on each other.
 */
package app.util;

import android.content.ClipDescription;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.AudioAttributes;
import android.media.browse.MediaBrowser;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.service.media.MediaBrowserService;
import android.util.Log;
import android.util.TypedValue;

import androidx.core.view.SubmenuOpenRunnable;
import androidx.media.AudioAttributesImpl;
import androidx.media.AudioAttributesImplApi21;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import com.obdafen.app.R;
import com.obdafen.app.model.Song;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import checks.KotlinChecks;
import app.misc.LibraryFormat;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.Index;
import androidx.room.util.TableInfo;
import androidx.room.RoomOpenHelper.ValidationResult;
import widget.ItemMapper;
import widget.MenuHoverListener;

/**
 * Implements many callback interfaces at once; `build` and `toString` pick their behaviour from
 * `kind`, and the other methods rely on the caller to use a matching instance.
 */
public class MediaHelper
    implements loading.LoaderFactory,
        encoding.Encoder,
        paging.PageCallback,
        MenuHoverListener,
        ItemMapper,
        widget.ItemIterable,
        listeners.ProgressListener {
  /**
   * Role selector set once by a constructor, for example 2 in `build` or 20 in `toString`; other
   * methods never read it.
   */
  public final int kind;

  /**
   * Not final and not checked: its runtime type must match what the role's methods cast it to, and
   * the (int, boolean) constructor leaves it null.
   */
  public Object payload;

  /**
   * Stores both values as given, so the caller must pair `numArgs` with a `keyHolder` of the type
   * that role's methods expect.
   */
  public MediaHelper(int numArgs, Object keyHolder) {
    kind = numArgs;
    payload = keyHolder;
  }

  // Creates the Room tables and stores the schema identity hash.
  public static void createAllTables(FrameworkSQLiteDatabase db) {
    // Every statement uses IF NOT EXISTS, so running this on a database that already has the
    // tables leaves their existing rows alone.
    db.execSQL(
        "CREATE TABLE IF NOT EXISTS `PlaylistEntity` (`playlist_id` INTEGER PRI"
        + "MARY KEY AUTOINCREMENT NOT NULL, `playlist_name` TEXT NOT NULL)");
    db.execSQL(
        "CREATE TABLE IF NOT EXISTS `SongEntity` (`song_key` INTEGER PRIMARY KEY"
        + " AUTOINCREMENT NOT NULL, `playlist_creator_id` INTEGER NOT NULL, `id` "
        + "INTEGER NOT NULL, `title` TEXT NOT NULL, `track_number` INTEGER NOT NUL"
        + "L, `year` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `data` TEXT NO"
        + "T NULL, `date_modified` INTEGER NOT NULL, `album_id` INTEGER NOT NULL, "
        + "`album_name` TEXT NOT NULL, `artist_id` INTEGER NOT NULL, `artist_name`"
        + " TEXT NOT NULL, `composer` TEXT, `album_artist` TEXT)");
    // This unique index allows a given `id` at most once for each `playlist_creator_id` value; a
    // second insert of the same pair violates the constraint.
    db.execSQL(
        "CREATE UNIQUE INDEX IF NOT EXISTS `index_SongEntity_playlist_creator_id_"
            + "id` ON `SongEntity` (`playlist_creator_id`, `id`)");
    // HistoryEntity and PlayCountEntity are keyed on `id` alone, so each holds at most one row per
    // song id, unlike SongEntity with its own autoincrement key.
    db.execSQL(
        "CREATE TABLE IF NOT EXISTS `HistoryEntity` (`id` INTEGER NOT NULL, `tit"
        + "le` TEXT NOT NULL, `track_number` INTEGER NOT NULL, `year` INTEGER NOT "
        + "NULL, `duration` INTEGER NOT NULL, `data` TEXT NOT NULL, `date_modified"
        + "` INTEGER NOT NULL, `album_id` INTEGER NOT NULL, `album_name` TEXT NOT "
        + "NULL, `artist_id` INTEGER NOT NULL, `artist_name` TEXT NOT NULL, `compo"
        + "ser` TEXT, `album_artist` TEXT, `time_played` INTEGER NOT NULL, PRIMARY"
        + " KEY(`id`))");
    db.execSQL(
        "CREATE TABLE IF NOT EXISTS `PlayCountEntity` (`id` INTEGER NOT NULL, `t"
        + "itle` TEXT NOT NULL, `track_number` INTEGER NOT NULL, `year` INTEGER NO"
        + "T NULL, `duration` INTEGER NOT NULL, `data` TEXT NOT NULL, `date_modifi"
        + "ed` INTEGER NOT NULL, `album_id` INTEGER NOT NULL, `album_name` TEXT NO"
        + "T NULL, `artist_id` INTEGER NOT NULL, `artist_name` TEXT NOT NULL, `com"
        + "poser` TEXT, `album_artist` TEXT, `time_played` INTEGER NOT NULL, `play"
        + "_count` INTEGER NOT NULL, PRIMARY KEY(`id`))");
    db.execSQL(
        "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,id"
        + "entity_hash TEXT)");
    // INSERT OR REPLACE keeps exactly one row with id 42, so the stored hash is overwritten rather
    // than duplicated; any schema change here must also change this hash and `validateSchema`.
    db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(4"
        + "2, '477d6210eb83b418129be8b2c2acb691')");
  }

  /**
   * Only checks that both arguments are non-null; it writes nothing anywhere.
   */
  public static void logLevelMessage(org.koin.core.logger.Level lvl, String msg) {
    KotlinChecks.requireParameter("level", lvl);
    KotlinChecks.requireParameter("msg", msg);
  }

  /**
   * Checks the four tables in the order they are created: for each one it builds the expected
   * TableInfo, reads the live one with TableInfo.read, and returns a failed result with both
   * descriptions at the first mismatch. Later tables are not checked once one fails, and each
   * column, nullability and index here must match `createAllTables` exactly.
   */
  public static ValidationResult validateSchema(FrameworkSQLiteDatabase _db) throws java.io.IOException {
    {
      final HashMap<String, Column> _columnsPlaylistEntity = new HashMap<String, Column>(2);
      // The Column arguments are name, type, not-null, primary-key position (1 marks the key
      // column, 0 any other), default value and created-from; `playlist_id` is the only key
      // column.
      _columnsPlaylistEntity.put("playlist_id", new Column("playlist_id", "INTEGER", true, 1, null, 1));
      _columnsPlaylistEntity.put("playlist_name", new Column("playlist_name", "TEXT", true, 0, null, 1));
      final HashSet _foreignKeysPlaylistEntity = new HashSet(0);
      final HashSet<Index> _indicesPlaylistEntity = new HashSet<Index>(0);
      final TableInfo _infoPlaylistEntity = new TableInfo("PlaylistEntity", _columnsPlaylistEntity, _foreignKeysPlaylistEntity, _indicesPlaylistEntity);
      final TableInfo _existingPlaylistEntity = TableInfo.read(_db, "PlaylistEntity");
      if (!_infoPlaylistEntity.equals(_existingPlaylistEntity)) {
        return new ValidationResult(false, "PlaylistEntity(com.obdafen.app.db.PlaylistEntity).\n"
                + " Expected:\n" + _infoPlaylistEntity + "\n"
                + " Found:\n" + _existingPlaylistEntity);
      }
    }
    {
      final HashMap<String, Column> _columnsSongEntity = new HashMap<String, Column>(15);
      _columnsSongEntity.put("song_key", new Column("song_key", "INTEGER", true, 1, null, 1));
      _columnsSongEntity.put("playlist_creator_id", new Column("playlist_creator_id", "INTEGER", true, 0, null, 1));
      _columnsSongEntity.put("id", new Column("id", "INTEGER", true, 0, null, 1));
      _columnsSongEntity.put("title", new Column("title", "TEXT", true, 0, null, 1));
      _columnsSongEntity.put("track_number", new Column("track_number", "INTEGER", true, 0, null, 1));
      _columnsSongEntity.put("year", new Column("year", "INTEGER", true, 0, null, 1));
      _columnsSongEntity.put("duration", new Column("duration", "INTEGER", true, 0, null, 1));
      _columnsSongEntity.put("data", new Column("data", "TEXT", true, 0, null, 1));
      _columnsSongEntity.put("date_modified", new Column("date_modified", "INTEGER", true, 0, null, 1));
      _columnsSongEntity.put("album_id", new Column("album_id", "INTEGER", true, 0, null, 1));
      _columnsSongEntity.put("album_name", new Column("album_name", "TEXT", true, 0, null, 1));
      _columnsSongEntity.put("artist_id", new Column("artist_id", "INTEGER", true, 0, null, 1));
      _columnsSongEntity.put("artist_name", new Column("artist_name", "TEXT", true, 0, null, 1));
      // `composer` and `album_artist` pass false for not-null because the CREATE statement
      // declares them without NOT NULL.
      _columnsSongEntity.put("composer", new Column("composer", "TEXT", false, 0, null, 1));
      _columnsSongEntity.put("album_artist", new Column("album_artist", "TEXT", false, 0, null, 1));
      final HashSet _foreignKeysSongEntity = new HashSet(0);
      final HashSet<Index> _indicesSongEntity = new HashSet<Index>(1);
      // The expected index must match the created one in name, uniqueness, column order and sort
      // order, or validation fails.
      _indicesSongEntity.add(new Index("index_SongEntity_playlist_creator_id_id", true, Arrays.asList("playlist_creator_id", "id"), Arrays.asList("ASC", "ASC")));
      final TableInfo _infoSongEntity = new TableInfo("SongEntity", _columnsSongEntity, _foreignKeysSongEntity, _indicesSongEntity);
      final TableInfo _existingSongEntity = TableInfo.read(_db, "SongEntity");
      if (!_infoSongEntity.equals(_existingSongEntity)) {
        return new ValidationResult(false, "SongEntity(com.obdafen.app.db.SongEntity).\n"
                + " Expected:\n" + _infoSongEntity + "\n"
                + " Found:\n" + _existingSongEntity);
      }
    }
    {
      final HashMap<String, Column> _columnsHistoryEntity = new HashMap<String, Column>(14);
      _columnsHistoryEntity.put("id", new Column("id", "INTEGER", true, 1, null, 1));
      _columnsHistoryEntity.put("title", new Column("title", "TEXT", true, 0, null, 1));
      _columnsHistoryEntity.put("track_number", new Column("track_number", "INTEGER", true, 0, null, 1));
      _columnsHistoryEntity.put("year", new Column("year", "INTEGER", true, 0, null, 1));
      _columnsHistoryEntity.put("duration", new Column("duration", "INTEGER", true, 0, null, 1));
      _columnsHistoryEntity.put("data", new Column("data", "TEXT", true, 0, null, 1));
      _columnsHistoryEntity.put("date_modified", new Column("date_modified", "INTEGER", true, 0, null, 1));
      _columnsHistoryEntity.put("album_id", new Column("album_id", "INTEGER", true, 0, null, 1));
      _columnsHistoryEntity.put("album_name", new Column("album_name", "TEXT", true, 0, null, 1));
      _columnsHistoryEntity.put("artist_id", new Column("artist_id", "INTEGER", true, 0, null, 1));
      _columnsHistoryEntity.put("artist_name", new Column("artist_name", "TEXT", true, 0, null, 1));
      _columnsHistoryEntity.put("composer", new Column("composer", "TEXT", false, 0, null, 1));
      _columnsHistoryEntity.put("album_artist", new Column("album_artist", "TEXT", false, 0, null, 1));
      _columnsHistoryEntity.put("time_played", new Column("time_played", "INTEGER", true, 0, null, 1));
      final HashSet _foreignKeysHistoryEntity = new HashSet(0);
      final HashSet<Index> _indicesHistoryEntity = new HashSet<Index>(0);
      final TableInfo _infoHistoryEntity = new TableInfo("HistoryEntity", _columnsHistoryEntity, _foreignKeysHistoryEntity, _indicesHistoryEntity);
      final TableInfo _existingHistoryEntity = TableInfo.read(_db, "HistoryEntity");
      if (!_infoHistoryEntity.equals(_existingHistoryEntity)) {
        return new ValidationResult(false, "HistoryEntity(com.obdafen.app.db.HistoryEntity).\n"
                + " Expected:\n" + _infoHistoryEntity + "\n"
                + " Found:\n" + _existingHistoryEntity);
      }
    }
    {
      final HashMap<String, Column> _columnsPlayCountEntity = new HashMap<String, Column>(15);
      _columnsPlayCountEntity.put("id", new Column("id", "INTEGER", true, 1, null, 1));
      _columnsPlayCountEntity.put("title", new Column("title", "TEXT", true, 0, null, 1));
      _columnsPlayCountEntity.put("track_number", new Column("track_number", "INTEGER", true, 0, null, 1));
      _columnsPlayCountEntity.put("year", new Column("year", "INTEGER", true, 0, null, 1));
      _columnsPlayCountEntity.put("duration", new Column("duration", "INTEGER", true, 0, null, 1));
      _columnsPlayCountEntity.put("data", new Column("data", "TEXT", true, 0, null, 1));
      _columnsPlayCountEntity.put("date_modified", new Column("date_modified", "INTEGER", true, 0, null, 1));
      _columnsPlayCountEntity.put("album_id", new Column("album_id", "INTEGER", true, 0, null, 1));
      _columnsPlayCountEntity.put("album_name", new Column("album_name", "TEXT", true, 0, null, 1));
      _columnsPlayCountEntity.put("artist_id", new Column("artist_id", "INTEGER", true, 0, null, 1));
      _columnsPlayCountEntity.put("artist_name", new Column("artist_name", "TEXT", true, 0, null, 1));
      _columnsPlayCountEntity.put("composer", new Column("composer", "TEXT", false, 0, null, 1));
      _columnsPlayCountEntity.put("album_artist", new Column("album_artist", "TEXT", false, 0, null, 1));
      _columnsPlayCountEntity.put("time_played", new Column("time_played", "INTEGER", true, 0, null, 1));
      _columnsPlayCountEntity.put("play_count", new Column("play_count", "INTEGER", true, 0, null, 1));
      final HashSet _foreignKeysPlayCountEntity = new HashSet(0);
      final HashSet<Index> _indicesPlayCountEntity = new HashSet<Index>(0);
      final TableInfo _infoPlayCountEntity = new TableInfo("PlayCountEntity", _columnsPlayCountEntity, _foreignKeysPlayCountEntity, _indicesPlayCountEntity);
      final TableInfo _existingPlayCountEntity = TableInfo.read(_db, "PlayCountEntity");
      if (!_infoPlayCountEntity.equals(_existingPlayCountEntity)) {
        return new ValidationResult(false, "PlayCountEntity(com.obdafen.app.db.PlayCountEntity).\n"
                + " Expected:\n" + _infoPlayCountEntity + "\n"
                + " Found:\n" + _existingPlayCountEntity);
      }
    }
    // Reached only when all four tables matched.
    return new ValidationResult(true, null);
  }

  @Override
  public loading.ModelLoader build(loading.LoaderRegistry cameraPosition) {
    switch (kind) {
      case 2: return new loading.DataLoader(1, (loading.LoaderSupport)payload);
      default: return new urlloading.UrlLoader((MediaHelper)payload);
    }
  }

  /**
   * These three paging callbacks do nothing, so paging events have no effect on this helper.
   */
  @Override
  public void onScrollStateChanged(int state) {}

  @Override
  public void onPageSelected(int position) {}

  @Override
  public void onPageScrolled(int position, float offset) {}

  @Override
  public boolean encode(Object data, File file, encoding.Options options) {
    final InputStream inputStream = (InputStream) data;
    final pooling.ArrayPool byteArrayPool = (pooling.ArrayPool) payload;
    byte[] buffer = (byte[]) byteArrayPool.get(64 * 1024, byte[].class);
    OutputStream os = null;
    boolean didWriteData = false;
    try {
      os = new FileOutputStream(file);
      int count;
      // read returns -1 at end of stream; only `count` bytes of the buffer hold new data, so only
      // they are written.
      while ((count = inputStream.read(buffer)) != -1) {
        os.write(buffer, 0, count);
      }
      // Closing inside the try means a failed close counts as a failed encode; setting `os` to
      // null stops the finally block from closing it again.
      os.close();
      os = null;
      didWriteData = true;
    } catch (IOException e) {
      // On failure the error is logged only when DEBUG is enabled for this tag, and false is
      // returned.
      if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
        Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
      }
    } finally {
      if (os != null) {
        try {
          os.close();
        } catch (IOException e) {
          // Do nothing.
        }
      }
      // The buffer goes back to the pool on success and on failure, so it must not be used after
      // this point.
      byteArrayPool.put(buffer);
    }
    return didWriteData;
  }

  /**
   * Adds the whole days already gone in this month to the time of day; for example, day 3 at 00:00
   * gives 2 × 86,400,000 = 172,800,000 ms. The Calendar is read as it stands, so it measures to
   * the instant it was last set, not to the time of the call.
   */
  public long getMillisSinceMonthStart() {
    long millis = getMillisOfDay();
    Calendar calendar = ((Calendar)payload);
    return millis + (calendar.get(Calendar.DAY_OF_MONTH) - 1)
      * 24*60*60*1000L;
  }

  /**
   * Time since the start of the current month, plus the full lengths of the three months before
   * it. For example, in April it adds March, February and January. In February the month index
   * wraps from -1 to 11, so it adds January, December and November.
   */
  public long getMillisOverLastThreeMonths() {
    long millis = getMillisSinceMonthStart();
    Calendar calendar = ((Calendar)payload);
    int month = calendar.get(Calendar.MONTH);
    int year = calendar.get(Calendar.YEAR);
    for (int i = 0; i < 3; i++) {
      month--;
      if (month < 0) {
        month = 11;
      }
      // Each month's day count comes from a GregorianCalendar built with the payload's YEAR field,
      // so February counts 28 or 29 days depending on that year.
      millis += 24*60*60*1000L
        * new java.util.GregorianCalendar(calendar.get(Calendar.YEAR),
            month, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
    }
    return millis;
  }

  /**
   * Adds the length of every earlier month of the year to the time since the month started; in
   * January the loop does not run. For example, March 1 at 00:00 gives 31 + 28 = 59 days in a
   * non-leap year.
   */
  public long getMillisSinceYearStart() {
    long millis = getMillisSinceMonthStart();
    Calendar calendar = ((Calendar)payload);
    for (int i = calendar.get(Calendar.MONTH) - 1; i >= 0; i--) {
      millis += 24*60*60*1000L
        * new java.util.GregorianCalendar(calendar.get(Calendar.YEAR),
            i, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
    }
    return millis;
  }

  /**
   * First computes the minutes since midnight, then reuses the same variable to turn that into
   * milliseconds. For example, 01:02:03.004 gives 62 minutes, then 1000 × (3 + 60 × 62) + 4 =
   * 3,723,004 ms.
   */
  public long getMillisOfDay() {
    Calendar calendar = ((Calendar)payload);
    long millis = calendar.get(Calendar.MINUTE)
      + 60*calendar.get(Calendar.HOUR_OF_DAY);
    millis = calendar.get(Calendar.MILLISECOND)
      + 1000*(calendar.get(Calendar.SECOND) + 60 * millis);
    return millis;
  }

  /**
   * Measures from the start of the week as the Calendar's own first day of week defines it, so the
   * same instant gives different results under different locales.
   */
  public long getMillisSinceWeekStart() {
    long millis = getMillisOfDay();
    Calendar calendar = ((Calendar)payload);
    // Days since the week's first day, wrapping past Saturday: Monday with a Sunday start gives 1,
    // Sunday with a Monday start gives 6.
    int daysSince = (calendar.get(Calendar.DAY_OF_WEEK) + 7
      - calendar.getFirstDayOfWeek()) % 7;
    // Only go back a day if we are not on the first day of the week.
    if (daysSince > 0) {
      millis = millis + 24*60*60*1000L * daysSince;
    }
    return millis;
  }

  /**
   * Changes the shared AudioAttributes.Builder in place and returns this for chaining; it only
   * works on an instance from the kind-10 constructor.
   */
  public MediaHelper setMediaUsage() {
    ((AudioAttributes.Builder)payload).setUsage(AudioAttributes.USAGE_MEDIA);
    return this;
  }

  /**
   * A single TypedValue is reused, so each resolveAttribute call overwrites the previous result
   * before the next attribute is read.
   */
  public void applySplashTheme() {
      TypedValue typedValue = new TypedValue();
      Resources.Theme theme = ((screens.ThemedActivity)payload).getTheme();
      theme.resolveAttribute(R.attr.windowSplashScreenBackground, typedValue, true);
      if (theme.resolveAttribute(R.attr.windowSplashScreenAnimatedIcon, typedValue, true)) {
          theme.getDrawable(typedValue.resourceId);
      }
      theme.resolveAttribute(R.attr.splashScreenIconSize, typedValue, true);
      applyPostSplashTheme(theme, typedValue);
  }

  public void applyPostSplashTheme(Resources.Theme theme, TypedValue typedValue) {
    // The activity's theme changes only when the attribute resolves to a non-zero resource id;
    // otherwise the current theme stays.
    if (theme.resolveAttribute(com.obdafen.app.R.attr.postSplashScreenTheme, typedValue, true)) {
      int themeId = typedValue.resourceId;
      if (themeId != 0) {
        ((screens.ThemedActivity)payload).setTheme(themeId);
      }
    }
  }

  @Override
  public void onItemHoverExit(menu.MenuBuilder runnable, android.view.MenuItem menuItem) {
    ((menu.CascadingPopup)payload).handler.removeCallbacksAndMessages(runnable);
  }

  @Override
  public void onItemHoverEnter(menu.MenuBuilder runnable, menu.MenuItemImpl anchor) {
    final menu.CascadingPopup rootView = (menu.CascadingPopup)payload;
    rootView.handler.removeCallbacksAndMessages(null);
    List<menu.MenuInfo> actionProviderList = rootView.shownMenus;

    int submenuIndex = -1;
    for (int i = 0, size = actionProviderList.size(); i < size; i++) {
      if (runnable == actionProviderList.get(i).menu) {
        submenuIndex = i;
        break;
      }
    }
    // A menu that is not currently shown schedules nothing.
    if (submenuIndex == -1) {
      return;
    }

    final int nextIndex = submenuIndex + 1;
    // The menu shown after the hovered one, or null when the hovered menu is last; for example,
    // hovering index 0 with two menus shown picks index 1.
    final menu.MenuInfo nextInfo = nextIndex < actionProviderList.size()
      ? actionProviderList.get(nextIndex) : null;

    final long contentChangeTimeoutMillis = 200;
    final Runnable showSubmenusRunnable = new SubmenuOpenRunnable(this, nextInfo, anchor, runnable, 2);
    final Object token = runnable;
    rootView.handler.postAtTime(showSubmenusRunnable, token,
        SystemClock.uptimeMillis() + contentChangeTimeoutMillis);

  }

  /**
   * Synchronized on this instance, so concurrent removals from the kind-26 LinkedHashSet do not
   * overlap.
   */
  public synchronized void removeEntry(okhttp3.Route entry) {
    ((java.util.LinkedHashSet)payload).remove(entry);
  }

  @Override
  public String toString() {
    switch (kind) {
      case 20: return "ProviderMetadata{ componentName=" + ((android.content.ComponentName)payload).flattenToShortString() + " }";
      default: return super.toString();
    }
  }

  /**
   * Packs the id, the options and the item list into a Bundle and sends it as message 3. The list
   * is copied into a new ArrayList only when it is not one already. A null list leaves its key
   * out, while the change-options key is always present with a null value.
   */
  public void notifyChildrenChanged(String mediaItemId, List mediaItems, Bundle options) throws RemoteException {
    final Bundle data = new Bundle();
    data.putString("data_media_item_id", mediaItemId);
    data.putBundle("data_options", options);

    data.putBundle("data_notify_children_changed_options", null);

    if (mediaItems != null) {
      data.putParcelableArrayList("data_media_item_list", mediaItems instanceof ArrayList ? (ArrayList) mediaItems : new ArrayList<>(mediaItems));
    }

    sendMessage(3, data);
  }

  public void sendMessage(int what, Bundle data) throws RemoteException {
    // A pooled Message is used, with `arg1` fixed at 2; a RemoteException from the Messenger
    // reaches the caller.
    final Message msg = Message.obtain();
    msg.what = what;
    msg.arg1 = 2;
    msg.setData(data);
    ((Messenger)payload).send(msg);
  }

  public MediaHelper(Uri contentUri, ClipDescription description, Uri linkUri) {
    // Kind 27 keeps the content URI, the description and the link URI in a payload picked by
    // platform level: one class from API 25 up, another below it.
    kind = 27;
    if (android.os.Build.VERSION.SDK_INT >= 25) {
      payload = new inputcontent.InputContentApi25(contentUri, description, linkUri);
    } else {
      payload = new androidx.core.view.KindTriple(contentUri, description, linkUri, 22);
    }
  }

  public boolean isLoggable(org.koin.core.logger.Level lvl) {
    KotlinChecks.requireParameter("lvl", lvl);
    // True when the configured level in `payload` is at or before `lvl` in the enum's declared
    // order, so messages at that level or later pass.
    return ((org.koin.core.logger.Level)payload).compareTo(lvl) <= 0;
  }

  public MediaHelper withMediaUsage() {
    return setMediaUsage();
  }

  @Override
  public Object apply(Object feature) {
    Song song = (Song) feature;
    Set<String> exts = LibraryFormat.LOSSLESS_EXTENSIONS;

    String path = song.getData();
    KotlinChecks.requireParameter("path", path);

    String ext = kotlin.text.StringsKt.substringAfterLast(path, '.', "");
    Locale US = Locale.US;
    KotlinChecks.requireValue("US", US);

    String lowercaseExt = ext.toLowerCase(US);
    KotlinChecks.requireValue("toLowerCase(...)", lowercaseExt);

    switch (lowercaseExt) {
      case "": return "OTHER";
      case "mp3": return "MP3";
      case "m4a": return "M4A";
      case "oga": // fall through
      case "ogg": return "OGG";
      case "wav": return "WAV";
      case "wma": return "WMA";
      case "aac": // fall through
      case "mp4": return "M4A";
      case "aif": // fall through
      case "aiff": return "AIFF";
      case "alac": return "ALAC";
      case "flac": return "FLAC";
      case "opus": return "OPUS";
    }

    String extUpperCase = lowercaseExt.toUpperCase(US);
    KotlinChecks.requireValue("toUpperCase(...)", extUpperCase);

    return extUpperCase;
  }

  @Override
  public Iterator iterator() {
    return ((List) payload).iterator();
  }

  public AudioAttributesImpl buildAudioAttributes() {
    // Builds from the builder's current state at each call, so usage set before the call is
    // included.
    return androidx.media.PlatformAudioAttributes.wrap(((AudioAttributes.Builder) payload).build(), 0);
  }

  public void sendBrowseResult(Object result) {
    // A List of Parcels becomes a list of MediaItems and a single Parcel becomes one item; any
    // other value sends null. Each Parcel is rewound to position 0 before it is read and recycled
    // afterwards, so callers must not touch it again.
    MediaBrowserService.Result legacyResult =
      (MediaBrowserService.Result) payload;

    if (result instanceof List) {
      List<Parcel> parcelList = (List<Parcel>) result;

      List<MediaBrowser.MediaItem> items = new ArrayList<>();
      for (Parcel parcel : parcelList) {
        parcel.setDataPosition(0);
        items.add(MediaBrowser.MediaItem.CREATOR.createFromParcel(parcel));
        parcel.recycle();
      }

      legacyResult.sendResult(items);
    } else if (result instanceof Parcel) {
      Parcel parcel = (Parcel) result;
      parcel.setDataPosition(0);
      legacyResult.sendResult(MediaBrowser.MediaItem.CREATOR.createFromParcel(parcel));
      parcel.recycle();
    } else {
      legacyResult.sendResult(null);
    }
  }

  public static MediaHelper sharedInstance;

  /**
   * Creates the payload that goes with each kind: 3 a ModelCache, 6 a nested kind-3 MediaHelper,
   * 10 an AudioAttributes.Builder, 24 a Calendar fixed at construction time, 26 a LinkedHashSet,
   * and anything else a LoaderSupport.
   */
  public MediaHelper(int kindBits) {
    this.kind = kindBits;
    switch (kindBits) {
      case 3:
        this.payload = new loading.ModelCache(500L);
        break;
      case 6:
        this.payload = new MediaHelper(3);
        break;
      case 10:
        this.payload = new AudioAttributes.Builder();
        break;
      case 24:
        this.payload = Calendar.getInstance();
        break;
      case 26:
        this.payload = new java.util.LinkedHashSet();
        break;
      default:
        this.payload = new loading.LoaderSupport(7);
        break;
    }
  }

  public MediaHelper(Context context) {
    // Kind 23 holds the app-private SharedPreferences file "artist_signatures".
    kind = 23;
    SharedPreferences sharedPreferences = context.getSharedPreferences("artist_signatures", Context.MODE_PRIVATE);
    KotlinChecks.requireValue("getSharedPreferences(...)", sharedPreferences);
    this.payload = sharedPreferences;
  }

  public MediaHelper(int anInt, boolean aBool) {
    // `payload` stays null, so any method that casts it will fail on this instance.
    kind = anInt;
  }
}
