package lazy

/** LazyValue under the name these callers use. */
open class LazyProvider<T>(initializer: () -> T) : LazyValue<T>(initializer)
