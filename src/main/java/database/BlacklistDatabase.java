/*
 * Stores folder paths in SQLite: add writes each folder's canonical path, with duplicates ignored
 * by the UNIQUE column, and getPaths reads them back sorted. getInstance hands every caller one
 * shared BlacklistStore built on the application context.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import blacklist.BlacklistStore;

/**
 * The folders whose songs the library leaves out: table blacklist(path), in blacklist.db. One
 * instance, reached as BlacklistDatabase and as BlacklistStore.
 */
public class BlacklistDatabase extends SQLiteOpenHelper {
    private static BlacklistStore instance;
    public final Context context;

    protected BlacklistDatabase(Context context) {
        super(context, "blacklist.db", null, 1);
        this.context = context;
    }

    public static synchronized BlacklistStore getInstance(Context context) {
        // The store is created on the first call only; synchronized keeps two first callers from
        // making two instances.
        if (instance == null) instance = new BlacklistStore(context.getApplicationContext());
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS blacklist (path TEXT NOT NULL UNIQUE)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change discards the stored paths.
        db.execSQL("DROP TABLE IF EXISTS blacklist");
        onCreate(db);
    }

    /** Adds a folder (by its canonical path); a folder already listed stays listed once. */
    public void add(File folder) {
        String path;
        try {
            // Resolving links and "." or ".." parts means one folder reached two ways is stored
            // once; on IOException the absolute path is used instead.
            path = folder.getCanonicalPath();
        } catch (IOException e) {
            path = folder.getAbsolutePath();
        }
        ContentValues values = new ContentValues();
        values.put("path", path);
        // CONFLICT_IGNORE turns a duplicate path into a no-op instead of an error.
        getWritableDatabase().insertWithOnConflict("blacklist", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public ArrayList<String> getPaths() {
        ArrayList<String> paths = new ArrayList<>();
        // An empty table gives an empty list; try-with-resources closes the cursor.
        try (Cursor cursor = getReadableDatabase().query("blacklist", new String[]{"path"}, null, null, null, null, "path")) {
            while (cursor.moveToNext()) paths.add(cursor.getString(0));
        }
        return paths;
    }
}
