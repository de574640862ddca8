package app.tasks

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Matrix
import android.view.MotionEvent
import androidx.collection.FloatFloatPair
import androidx.core.content.ContextCompat
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.graphics.shapes.PointTransformer
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.color.MaterialColors
import com.obdafen.app.R
import com.obdafen.app.activities.MainActivity

/**
 * Three roles, picked by the constructor: kind 5 (context) publishes the app's dynamic shortcuts in
 * the current accent colour; kind 13 (point, matrix) maps shape points through a matrix; kind 11
 * guards a RecyclerView, swallowing the touch that stops a scroll so that it does not tap an item.
 */
class ShortcutUpdater private constructor(
    val kind: Int,
    private val context: Context?,
    private val point: FloatArray?,
    private val matrix: Matrix?,
) : PointTransformer, RecyclerView.SimpleOnItemTouchListener() {

    constructor(context: Context, kind: Int) : this(kind, context.applicationContext, null, null)
    constructor(point: FloatArray, kind: Int, matrix: Matrix) : this(kind, null, point, matrix)
    constructor(kind: Int) : this(kind, null, null, null)

    /** Publishes the shortcuts to the library tabs (songs, playlists, search), replacing the old ones. */
    fun updateShortcuts() {
        val ctx = context ?: return
        val tint = MaterialColors.getColor(ctx, android.R.attr.colorAccent, Color.DKGRAY)
        val shortcuts = listOf(
            Triple("songs", R.string.shortcut_songs, R.id.action_song) to R.drawable.ic_queue_music,
            Triple("playlists", R.string.shortcut_playlists, R.id.action_playlist) to R.drawable.ic_playlist_play,
            Triple("search", R.string.shortcut_search, R.id.action_search) to R.drawable.ic_library_music,
        ).map { (shortcut, icon) ->
            val drawable = ContextCompat.getDrawable(ctx, icon)!!.mutate().apply { setTint(tint) }
            ShortcutInfoCompat.Builder(ctx, shortcut.first)
                .setShortLabel(ctx.getString(shortcut.second))
                .setIcon(IconCompat.createWithBitmap(drawable.toBitmap(192, 192)))
                .setIntent(Intent(ctx, MainActivity::class.java).setAction(Intent.ACTION_VIEW).putExtra(EXTRA_TAB, shortcut.third))
                .build()
        }
        ShortcutManagerCompat.setDynamicShortcuts(ctx, shortcuts)
    }

    fun update() = updateShortcuts()

    override fun transform(x: Float, y: Float): FloatFloatPair {
        val p = point!!
        p[0] = x
        p[1] = y
        matrix!!.mapPoints(p)
        return FloatFloatPair(p[0], p[1])
    }

    /** transform for Java callers: the point packed with x in the high and y in the low 32 bits. */
    @JvmName("transform")
    fun transformPacked(x: Float, y: Float): Long =
        transform(x, y).let { (it.first.toRawBits().toLong() shl 32) or (it.second.toRawBits().toLong() and 0xFFFFFFFFL) }

    fun attachRecyclerView(recyclerView: RecyclerView) = recyclerView.addOnItemTouchListener(this)

    @SuppressLint("ClickableViewAccessibility")
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (e.actionMasked != MotionEvent.ACTION_DOWN || rv.scrollState == RecyclerView.SCROLL_STATE_IDLE) return false
        rv.stopScroll()
        return true
    }

    companion object {
        /** Extra of a shortcut's intent: the id of the library tab to open. */
        const val EXTRA_TAB = "shortcut_tab"
    }
}
