package com.obdafen.app.lyrics

import android.content.Context
import android.util.AttributeSet

/**
 * The lyrics line over the album cover: a line update asked for while lyrics are still loading is
 * kept (pendingLine) and applied once they are in (TaskRunnable 7).
 */
class CoverLrcView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LrcView(context, attrs) {
    /** Text shown instead of a lyric line (e.g. "no lyrics"). */
    var displayText: String? = null
        set(value) {
            field = value
            text = value
        }

    @JvmField
    var pendingUpdate = false

    @JvmField
    var pendingLine = 0L

    @JvmField
    var animationDuration = 300L

    override fun updateLine(time: Long, duration: Long) {
        if (!hasLyrics()) {
            pendingUpdate = true
            pendingLine = time
            animationDuration = duration
            return
        }
        super.updateLine(time, duration)
    }
}
