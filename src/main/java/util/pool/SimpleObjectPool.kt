/*
 * Fixed-capacity LIFO pool: acquire pops the object released most recently, or returns null when
 * the pool is empty. release pushes an object and returns false, dropping it, once the pool is
 * full.
 */
package util.pool

import solver.PoolItem

class SimpleObjectPool
@JvmOverloads
constructor(maxPoolSize: Int = 256) : ObjectPool {
    val items: Array<Any?>
    var size = 0

    init {
        require(maxPoolSize > 0) { "The max pool size must be > 0" }
        this.items = arrayOfNulls<Any>(maxPoolSize)
    }

    override fun acquire(): Any? {
        var obj: Any? = null
        if (size > 0) {
            val lastPooledIndex = this.size - 1
            obj = items[lastPooledIndex] as Any
            items[lastPooledIndex] = null
            this.size--
        }
        return obj
    }

    // The duplicate check compares by identity across all pooled items, so each release costs
    // O(size). Releasing an object that is already pooled throws IllegalStateException.
    override fun release(instance: Any): Boolean {
        check(!isInPool(instance)) {
            "Already in the pool!"
        }
        if (size < items.size) {
            items[size] = instance
            size++
            return true
        }
        return false
    }

    // Skips the duplicate check and silently drops the item when the pool is full.
    fun addUnchecked(instance: PoolItem) {
        if (size < items.size) {
            items[size] = instance
            size++
        }
    }

    private fun isInPool(instance: Any): Boolean {
        var i = 0
        while (i < size) {
            if (items[i] === instance) {
                return true
            }
            i++
        }
        return false
    }
}
