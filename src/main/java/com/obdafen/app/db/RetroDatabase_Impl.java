/*
 * Room's implementation of RetroDatabase, built around a RoomOpenHelper whose delegate leaves
 * schema creation and validation to MediaHelper. The helper also carries schema version 1 and the
 * identity hash that Room compares with the stored one on open. The four names in TABLES drive
 * dropping, clearing and invalidation tracking. Any table added to the schema therefore has to be
 * added there too.
 */
package com.obdafen.app.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import java.io.IOException;
import java.util.HashMap;

import app.util.MediaHelper;

/**
 * The implementation Room finds by name for RetroDatabase: the open helper with the schema that
 * MediaHelper creates and validates, under its identity hash.
 */
public final class RetroDatabase_Impl extends RetroDatabase {
    /**
     * Used by dropAllTables, clearAllTables and the invalidation tracker; a table missing here is
     * neither dropped, cleared nor observed.
     */
    private static final String[] TABLES = {"PlaylistEntity", "SongEntity", "HistoryEntity", "PlayCountEntity"};

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        RoomOpenHelper callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // The cast requires the default framework open helper factory; any other
                // sqliteOpenHelperFactory would throw ClassCastException here and in
                // onValidateSchema.
                MediaHelper.createAllTables((FrameworkSQLiteDatabase) db);
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // IF EXISTS keeps the drop from failing on tables that were never created.
                for (String table : TABLES) db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) for (RoomDatabase.Callback c : mCallbacks) c.onCreate(db);
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is set before the tracker and callbacks run, so they see the open
                // database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) for (RoomDatabase.Callback c : mCallbacks) c.onOpen(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                try {
                    return MediaHelper.validateSchema((FrameworkSQLiteDatabase) db);
                } catch (IOException e) {
                    // An IOException becomes a failed validation carrying its message, so Room
                    // reports a schema mismatch instead of the exception escaping.
                    return new RoomOpenHelper.ValidationResult(false, e.toString());
                }
            }
        }, "477d6210eb83b418129be8b2c2acb691");
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The empty maps mean no shadow tables and no views; only the four tables are observed.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), TABLES);
    }

    @Override
    public void clearAllTables() {
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            // All four tables are emptied in one transaction, so either every table is cleared or
            // none is.
            for (String table : TABLES) db.execSQL("DELETE FROM `" + table + "`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // The checkpoint and VACUUM run in finally, after the transaction ends; VACUUM cannot
            // run inside a transaction, so it is skipped while an outer one is still open.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) db.execSQL("VACUUM");
        }
    }
}
