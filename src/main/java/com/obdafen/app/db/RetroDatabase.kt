package com.obdafen.app.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase

/** The app's Room database (playlists, their songs, history and play counts); RetroDatabase_Impl holds the schema. */
abstract class RetroDatabase : RoomDatabase() {
    companion object {
        fun create(context: Context): RetroDatabase =
            Room.databaseBuilder(context, RetroDatabase::class.java, "playlist.db").build()
    }
}
