/*
 * Holds two untyped slots, mA and mB, whose roles depend on which constructor built the instance,
 * and the integer id records that choice. Each method casts the slots to the types it needs, so a
 * method only works on an instance built for its role; otherwise the cast throws
 * ClassCastException. The roles cover lock-screen dismissal, preference expansion, insets
 * forwarding, sizing for an extended FAB, stable item ids, scans of child bounds, cache selection,
 * keyed type-entry lists, pooled pre/post layout records and a database insert with a duplicate
 * fallback. InfoRecord.pool is the only state that several instances share.
 */
package ui.layout

import android.animation.ArgbEvaluator
import android.app.Activity
import android.app.KeyguardManager
import android.database.sqlite.SQLiteConstraintException
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView.ItemAnimator.ItemHolderInfo
import androidx.preference.Preference
import androidx.preference.PreferenceGroup
import com.bumptech.glide.load.DataSource
import com.github.dhaval2404.imagepicker.constant.ImageProvider
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.obdafen.app.activities.LockScreenActivity
import com.obdafen.app.db.RetroDatabase_Impl
import app.util.MediaHelper
import java.util.Collections
import java.util.IdentityHashMap
import java.util.concurrent.atomic.AtomicReference
import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray
import androidx.collection.SimpleArrayMap
import fab.SizeProvider
import fab.ViewSizeInfo
import preference.DelayedTaskHost
import preference.RunnableProvider
import cache.CacheSelector
import cache.EmptyCache
import cache.LruCache
import cache.ResourceCache
import solver.MatrixHolder
import insets.InsetsHolder
import insets.InsetsListener
import registry.TypeKey
import recycler.CollectorState
import recycler.IdCounter
import recycler.InfoRecord
import recycler.ItemHolder
import recycler.LayoutHelper
import recycler.OnPrepareListener
import listener.DiskCacheListener
import dao.EntityWriter
import picker.ProviderState
import model.TypeEntry
import callback.ClickCallback

class WrapperHolder : SizeProvider,
    RunnableProvider, CacheSelector, DiskCacheListener,
    OnApplyWindowInsetsListener, OnPrepareListener {
    /**
     * Role tag fixed at construction. The int constructor uses it to choose which containers to
     * allocate, and toString gives id 8 special output.
     */
    val id: Int
    /**
     * mA and mB have no fixed type. Every method casts them, so their contents must match the role
     * that the constructor set up.
     */
    var mA: Any? = null
    var mB: Any? = null

    constructor(id: Int, mB: Any?) {
        this.id = id
        this.mB = mB
    }

    constructor(mB: Any?, id: Int, mA: Any?) {
        this.id = id
        this.mB = mB
        this.mA = mA
    }

    /**
     * dummy is never read; this overload stores mA and mB in the order given.
     */
    constructor(mA: Any?, mB: Any?, id: Int, dummy: Boolean) {
        this.id = id
        this.mA = mA
        this.mB = mB
    }


    /**
     * Id 2 gets a list and a map, 6 an LruCache of capacity 2, 10 nothing, 13 two maps, any other
     * id an AtomicReference and an ArrayMap.
     */
    constructor(id: Int) {
        this.id = id
        when (id) {
            2 -> {
                mA = ArrayList<Any>()
                mB = HashMap<Any, Any>()
            }

            6 -> {
                mA = LruCache(2)
            }

            10 -> {}

            13 -> {
                mA = SimpleArrayMap<Any, Any>(0)
                mB = LongSparseArray<Any>()
            }

            else -> {
                mA = AtomicReference<Any>()
                mB = ArrayMap<Any, Any>(0)
            }
        }
    }

    /**
     * Id 7. The nested holder's own mB is what dismissLockScreen later reads as an optional
     * MediaHelper.
     */
    constructor(activity: LockScreenActivity, holder: WrapperHolder) {
        id = 7
        ArgbEvaluator()
        mA = activity
        mB = holder
    }

    /**
     * Id 15. The set in mB is backed by an IdentityHashMap, so its members are compared by
     * reference rather than by equals.
     */
    constructor(database: RetroDatabase_Impl) {
        id = 15
        mA = database
        mB = Collections.newSetFromMap(IdentityHashMap<Any, Boolean>())
    }

    /**
     * Id 11. resolveId caches mappings in the LongSparseArray in mA and draws new values from the
     * counter in mB.
     */
    constructor(counter: IdCounter) {
        id = 11
        mB = counter
        mA = LongSparseArray<Any>()
    }

    /**
     * Id 12. Every bounds check reuses the one CollectorState in mB and overwrites its edges and
     * flags before testing.
     */
    constructor(helper: LayoutHelper) {
        id = 12
        mA = helper
        val state = CollectorState()
        state.flags = 0
        mB = state
    }

    /**
     * Id 16. setImageProvider writes into the ProviderState and reports the built result to the
     * callback.
     */
    constructor(state: ProviderState, callback: ClickCallback) {
        id = 16
        mA = state
        mB = callback
    }

    companion object {
        private const val FLAG_PRE: Int = 4
        private const val FLAG_POST: Int = 8
    }

    /**
     * A null provider is ignored: the state is not changed and the callback is not invoked.
     */
    fun setImageProvider(provider: ImageProvider?) {
        val state = mA as ProviderState
        if (provider != null) {
            state.provider = provider
            (mB as ClickCallback).onResult(state.build())
        }
    }

    /**
     * If the nested holder carries a MediaHelper, the activity in its payload asks the keyguard to
     * dismiss (only on API 26 and up, where requestDismissKeyguard exists) and then finishes.
     * Otherwise the activity in mA finishes, and overridePendingTransition(0, 0) suppresses the
     * exit animation.
     */
    fun dismissLockScreen() {
        val helper = (mB as WrapperHolder).mB as MediaHelper?
        if (helper != null) {
            val activity = helper.payload as LockScreenActivity
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                activity.getSystemService(KeyguardManager::class.java)?.let {
                    it.requestDismissKeyguard(activity, null)
                }
            }
            activity.finish()
        } else {
            val activity: Activity = mA as LockScreenActivity
            activity.finish()
            activity.overridePendingTransition(0, 0)
        }
    }

    fun clearActivityRef() {
        (mB as WrapperHolder).mB as MediaHelper?
    }

    /**
     * Removes the group's limit on initially shown children so that all of them display, then
     * reschedules the sync runnable. Removing it before posting keeps at most one copy pending on
     * that handler.
     */
    override fun onPreferenceUpdated(preference: Preference) {
        val group = mA  as PreferenceGroup
        group.initialExpandedChildrenCount = Int.MAX_VALUE
        with(mB as DelayedTaskHost){
            with(handler){
                removeCallbacks(syncRunnable)
                post(syncRunnable)
            }
        }
    }


    /**
     * Hands the listener a fresh copy of the stored padding, so one call's changes never alter the
     * baseline kept in mB.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val listener = mA as InsetsListener
        val padding = mB as InsetsHolder
        val copy = InsetsHolder()
        copy.start = padding.start
        copy.top = padding.top
        copy.end = padding.end
        copy.bottom = padding.bottom
        return listener.onApplyWindowInsets(view, insets, copy)
    }

    override fun getStartPadding(): Int {
        return (mB as ExtendedFloatingActionButton).paddingStart
    }

    override fun getEndPadding(): Int {
        return (mB as ExtendedFloatingActionButton).paddingEnd
    }

    /**
     * Width always fills the parent. Height copies the FAB's explicit height and falls back to
     * WRAP_CONTENT when the FAB has none or it is 0; for example, a height of 120 gives
     * (MATCH_PARENT, 120).
     */
    override fun createLayoutParams(): ViewGroup.LayoutParams {
        val extendedFab = mB as ExtendedFloatingActionButton
        val height = extendedFab.layoutParams?.height ?: 0
        return ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            if (height == 0) ViewGroup.LayoutParams.WRAP_CONTENT else height
        )
    }

    /**
     * For a MATCH_PARENT FAB, the result is the parent's inner height minus the FAB's vertical
     * margins, unless the parent wraps its content or is not a View; then the measured height is
     * used. Example: parent height 400, padding 8+8, margins 16+16 gives 352. Unset (0) and
     * WRAP_CONTENT heights also use the measured height, and an explicit height is returned as is.
     */
    override fun getHeight(): Int {
        val sizeInfo = mA as ViewSizeInfo
        val fab = mB as ExtendedFloatingActionButton
        val n = fab.layoutParams?.height ?: 0
        return when {
            n == ViewGroup.LayoutParams.MATCH_PARENT -> {
                val view = fab.parent as? View ?: return sizeInfo.view.measuredHeight
                val params = view.layoutParams
                if (params == null || params.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                    view.height - (view.paddingTop + view.paddingBottom) - ((fab.layoutParams as? ViewGroup.MarginLayoutParams)?.let { marginParams ->
                        marginParams.topMargin + marginParams.bottomMargin
                    } ?: 0)
                } else sizeInfo.view.measuredHeight
            }

            n == 0 || n == ViewGroup.LayoutParams.WRAP_CONTENT -> sizeInfo.view.measuredHeight
            else -> n
        }
    }

    /**
     * Same rule as getHeight, but always measured against the parent: its inner width less the
     * horizontal margins. sizeInfo.width is used when the parent wraps its content or is not a
     * View.
     */
    override fun getWidth(): Int {
        val sizeInfo = mA as ViewSizeInfo
        val fab = mB as ExtendedFloatingActionButton
        val view = fab.parent as? View ?: return sizeInfo.width
        val params = view.layoutParams
        return if (params == null || params.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
            view.width - (view.paddingLeft + view.paddingRight) - ((fab.layoutParams as? ViewGroup.MarginLayoutParams)?.let { marginParams ->
                marginParams.leftMargin + marginParams.rightMargin
            } ?: 0)
        } else sizeInfo.width
    }

    /**
     * Gives each external item id a stable local id. The first lookup takes the counter's next
     * value and caches it, and later lookups return the cached value. Example with the counter at
     * 5: resolveId(900) gives 5, resolveId(42) gives 6, and resolveId(900) gives 5 again.
     */
    override fun resolveId(itemId: Long): Long {
        val manager = mA as LongSparseArray<Any>
        var localId: Long? = manager.get(itemId) as Long?
        if (localId == null) {
            localId = (mB as IdCounter).nextId++
            manager.put(
                itemId,
                localId
            )
        }
        return localId
    }


    /**
     * Walks children from enter toward exit, exclusive, stepping +1 or -1. A match under the
     * fromEdge flags returns that child at once. A match under boundsType is only remembered, so
     * if no fromEdge match occurs, the last such child along the walk is returned. A flag set of 0
     * skips its test.
     */
    fun findFirstFocusedViewPosition(enter: Int, exit: Int, fromEdge: Int, boundsType: Int): View? {
        val state = mB as CollectorState
        val helper = mA as LayoutHelper
        val parentStart = helper.getParentStart()
        val parentEnd = helper.getParentEnd()
        val direction = if (exit > enter) 1 else -1
        var fallback: View? = null
        var i = enter
        while (i != exit) {
            val child = when (helper.type) {
                0 -> {
                    helper.layoutManager.getChildAt(i)
                }

                else -> {
                    helper.layoutManager.getChildAt(i)
                }
            }
            val childStart = helper.getChildStart(child)
            val childEnd = helper.getChildEnd(child)
            state.parentStart = parentStart
            state.parentEnd = parentEnd
            state.childStart = childStart
            state.childEnd = childEnd
            if (fromEdge != 0) {
                state.flags = fromEdge
                if (state.boundsMatch()) return child
            }
            if (boundsType != 0) {
                state.flags = boundsType
                if (state.boundsMatch()) fallback = child
            }
            i += direction
        }
        return fallback
    }

    /**
     * Loads the same edges as the scan above, then tests them against one fixed flag set.
     */
    fun isPartiallyVisible(child: View): Boolean {
        val state = mB as CollectorState
        val helper = mA as LayoutHelper
        val parentStart = helper.getParentStart()
        val parentEnd = helper.getParentEnd()
        val childStart = helper.getChildStart(child)
        val childEnd = helper.getChildEnd(child)
        state.parentStart = parentStart
        state.parentEnd = parentEnd
        state.childStart = childStart
        state.childEnd = childEnd
        state.flags = 24579
        return state.boundsMatch()
    }

    /**
     * Memory-cache hits and data not fetched from source get the no-op EMPTY cache. Otherwise an
     * LruCache built from the one in mA is created on first use, stored in mB and reused after
     * that.
     */
    override fun selectCache(dataSource: DataSource, isFromSource: Boolean): ResourceCache {
        return if (dataSource == DataSource.MEMORY_CACHE || !isFromSource) {
            EmptyCache.EMPTY
        } else {
            mB as LruCache? ?: LruCache(mA as LruCache).also { mB = it }
        }
    }

    /**
     * Synchronized like findMatchingEntries, so the tag order in mA and the map in mB change
     * together. A key is appended to the order list only once; its list starts empty and the same
     * list is returned on later calls.
     */
    @Synchronized
    fun getListForKey(key: String?): MutableList<Any> {
        if (!(mA as ArrayList<String?>).contains(key)) {
            (mA as ArrayList<String?>).add(key)
        }
        return (mB as HashMap<String?, MutableList<Any>>).getOrPut(key) { mutableListOf() }
    }


    /**
     * Takes a pooled record if the holder has none, and sets the POST bit (8) while keeping any
     * PRE bit (4).
     */
    fun putPostLayoutInfo(holder: ItemHolder, info: ItemHolderInfo) {
        val rv = mA as SimpleArrayMap<ItemHolder, InfoRecord>
        var record = rv.get(holder)
        if (record == null) {
            record = InfoRecord.obtain()
            rv.put(holder, record)
        }
        record.postInfo = info
        record.flags = record.flags or FLAG_POST
    }

    /**
     * The statement is released even when the insert throws. A constraint failure whose message
     * contains "unique", "2067" or "1555" is treated as a duplicate and handed to the writer in
     * mB. Any other constraint failure, or one with no message, is rethrown.
     */
    fun insertOrReplace(entity: Any?) {
        try {
            val writer = mA as EntityWriter
            writer.acquire().also { statement ->
                try {
                    writer.bind(statement, entity)
                    statement.executeInsert()
                } finally {
                    writer.release(statement)
                }
            }
        } catch (e: SQLiteConstraintException) {
            val msg = e.message ?: throw e
            if (!msg.contains("unique", ignoreCase = true) && !msg.contains("2067") && !msg.contains(
                    "1555"
                )
            ) {
                throw e
            }
            (mB as EntityWriter).handle(entity)
        }
    }

    /**
     * Example: bounds (4,6,4,8) with a content padding of 10 on every side sets the padding to
     * (14,16,14,18).
     */
    fun setInsetBounds(l: Int, t: Int, r: Int, b: Int) {
        val card = mB as CardContainer
        card.shadowBounds.set(l, t, r, b)
        val insets = card.contentPadding
        CardContainer.setSuperPadding(card, l + insets.left, t + insets.top, r + insets.right, b + insets.bottom)
    }

    /**
     * Id 8 prints the first nine goalStrengths values and then the MatrixHolder; a null holder
     * prints "[ ] null". Other ids fall back to the default toString.
     */
    override fun toString(): String {
        return when (id) {
            8 -> {
                val instance = mA as MatrixHolder?
                var s = "[ "
                if (instance != null) {
                    for (i in 0..8) s += "${(mA as MatrixHolder).goalStrengths[i]} "
                }
                "$s] $instance"
            }

            else -> super.toString()
        }
    }

    /**
     * Returns the info for one flag and clears that bit. If the record lacks the bit, null is
     * returned and nothing changes. Example: flags 12 with inFlag 4 leaves flags at 8, returns
     * preInfo and keeps the record. Only 4 and 8 are accepted as flags; any other value throws
     * IllegalArgumentException.
     */
    fun removeInfoForFlags(holder: ItemHolder, inFlag: Int): ItemHolderInfo? {
        val rv = mA as SimpleArrayMap<ItemHolder, InfoRecord>
        val index = rv.indexOfKey(holder)
        return if (index >= 0) {
            val record = rv.valueAt(index)
            if (record == null || (record.flags and inFlag) == 0) return null
            record.flags = record.flags and inFlag.inv()
            val result = when {
                inFlag == FLAG_PRE -> record.preInfo
                inFlag == FLAG_POST -> record.postInfo
                else -> throw IllegalArgumentException("Must provide flag PRE or POST")
            }
            when {
                (record.flags and (FLAG_PRE or FLAG_POST)) == 0 -> {
                    // Once neither bit remains, the record is unmapped and wiped before going back
                    // to the pool, so no stale info reaches the next holder that obtains it.
                    rv.removeAt(index)
                    record.flags = 0
                    record.preInfo = null
                    record.postInfo = null
                    InfoRecord.pool.release(record)
                }

                else -> {}
            }
            result
        } else {
            null
        }
    }

    /**
     * Clears only bit 1. A missing record is ignored, and the record stays mapped even when no
     * bits remain.
     */
    fun clearPreLayoutFlag(holder: ItemHolder) {
        val rv = mA
        val record = (rv as SimpleArrayMap<ItemHolder, InfoRecord>).get(holder) ?: return
        record.flags = record.flags and 1.inv()
    }

    /**
     * Drops the holder from the id map in mB, matching by identity, and returns its wiped info
     * record to the pool.
     */
    fun removeItemInfo(holder: ItemHolder) {
        val sparseLongMap = mB as LongSparseArray<Any>
        // Scans from the end and removes only the first match. removeAt marks the slot deleted,
        // so compaction is deferred.
        var index = sparseLongMap.size() - 1
        while (index >= 0) {
            if (holder === sparseLongMap.valueAt(index)) {
                sparseLongMap.removeAt(index)
                break
            }
            index--
        }
        val rv = mA as SimpleArrayMap<ItemHolder, InfoRecord>
        val record = rv.remove(holder)
        record?.also {
            it.flags = 0
            it.preInfo = null
            it.postInfo = null
            InfoRecord.pool.release(it)
        }
    }

    fun applyOffset(value: Float) {
        mB as WrapperHolder
    }

    fun cacheEntries(key1: Class<*>?, key2: Class<*>?, key3: Class<*>?, entries: List<*>?) {
        val cache = mB  as ArrayMap<TypeKey, List<*>?>
        synchronized(cache) {
            cache.put(TypeKey(key1, key2, key3), entries)
        }
    }

    /**
     * Visits tags in the order they were first registered. It collects each resourceClass whose
     * entry accepts the source class and which is assignable to clazz, skipping duplicates. A null
     * argument throws only once an entry is actually checked.
     */
    @Synchronized
    fun findMatchingEntries(sourceTranscoderClass: Class<*>?, clazz: Class<*>?): ArrayList<Class<*>> {
        val entries = ArrayList<Class<*>>()
        for (tag in mA as ArrayList<String?>) {
            (mB  as HashMap<String?, List<TypeEntry>>)[tag]
                ?.forEach { entry: TypeEntry ->
                    if (entry.dataClass.isAssignableFrom(sourceTranscoderClass!!) && clazz!!.isAssignableFrom(
                            entry.resourceClass
                        ) && !entries.contains(entry.resourceClass)
                    ) {
                        entries.add(entry.resourceClass)
                    }
                }
        }
        return entries
    }

}
