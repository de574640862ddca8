package holders

/** lazy.LazyValue under the package these callers use. */
open class LazyValue<T>(initializer: () -> T) : lazy.LazyValue<T>(initializer)
