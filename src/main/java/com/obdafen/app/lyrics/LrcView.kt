package com.obdafen.app.lyrics

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.io.File
import java.util.TreeMap

/** Shows synchronized (LRC) lyrics one line at a time: the line whose time stamp was last passed. */
open class LrcView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    /** Lyric lines by start time in ms. */
    protected val lines = TreeMap<Long, String>()

    fun hasLyrics(): Boolean = lines.isNotEmpty()

    /** Replaces the lines with those of LRC text ("[mm:ss.xx]line"); untimed lines are skipped. */
    fun loadLrc(lrc: String) {
        lines.clear()
        for (row in lrc.lines()) {
            val stamps = STAMP.findAll(row).toList()
            val text = row.substring(stamps.lastOrNull()?.range?.last?.plus(1) ?: continue).trim()
            for (m in stamps) {
                val (min, sec, frac) = m.destructured
                lines[min.toLong() * 60_000 + sec.toLong() * 1000 + frac.padEnd(3, '0').take(3).ifEmpty { "0" }.toLong()] = text
            }
        }
        text = lines.firstEntry()?.value
    }

    /** Shows the line at time (ms), fading it in over duration ms. */
    open fun updateLine(time: Long, duration: Long) {
        val line = lines.floorEntry(time)?.value ?: return
        if (line == text?.toString()) return
        text = line
        alpha = 0f
        animate().alpha(1f).setDuration(duration).start()
    }

    companion object {
        private val STAMP = Regex("""\[(\d+):(\d+)(?:[.:](\d+))?]""")

        /** Loads the LRC file into the view (run off the drawing path by androidx.lifecycle.DispatchRunnable 2). */
        @JvmStatic
        fun loadFile(view: LrcView, file: File) = view.loadLrc(file.readText())
    }
}
