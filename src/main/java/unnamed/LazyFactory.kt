package unnamed

/** The code's lazily created singletons: Kotlin's Lazy under the name the callers import. */
typealias Lazy<T> = kotlin.Lazy<T>

object LazyFactory {

    /** Created once, on first use, under a lock. */
    fun <T> sync(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, initializer)

    fun <T> lazy(initializer: () -> T): Lazy<T> = sync(initializer)

    fun <T> create(initializer: () -> T): Lazy<T> = sync(initializer)
}
