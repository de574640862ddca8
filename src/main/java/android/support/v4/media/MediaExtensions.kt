package android.support.v4.media

import android.database.Cursor
import android.util.Log

// Cursor getters by column name, and a debug log helper.

fun Cursor.getInt(column: String): Int = getInt(getColumnIndexOrThrow(column))

fun Cursor.getLong(column: String): Long = getLong(getColumnIndexOrThrow(column))

fun Cursor.getString(column: String): String = getString(getColumnIndexOrThrow(column))

fun Cursor.getStringOrNull(column: String): String? {
    val index = getColumnIndex(column)
    return if (index < 0 || isNull(index)) null else getString(index)
}

/** Logs this message at debug level, tagged with the caller's class. */
fun String.logD(caller: Any) {
    Log.d(caller.javaClass.simpleName, this)
}
