package lazy

/** A kotlin.Lazy that computes its value once, on the first getValue, and then keeps it. */
open class LazyValue<T>(initializer: () -> T) : Lazy<T> by kotlin.lazy(initializer)
