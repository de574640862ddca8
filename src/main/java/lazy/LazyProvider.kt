package lazy

/** A Lazy read anew on each getValue, so it follows what it reads (the rows of a fragment's current view). */
open class LazyProvider<T>(private val initializer: () -> T) : Lazy<T> {
    override val value: T get() = initializer()

    override fun isInitialized() = true
}
