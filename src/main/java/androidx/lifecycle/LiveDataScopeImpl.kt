/*
 * Wraps a MutableLiveData so that emit switches to a context ending in Dispatchers.Main.immediate,
 * which overrides any dispatcher in the given context, and the caller suspends until the value is
 * set.
 */
package androidx.lifecycle

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LiveDataScopeImpl<T>(val target: MutableLiveData<T>, context: CoroutineContext) {

    // Emitted values are always delivered on the main thread.
    val coroutineContext: CoroutineContext = context + Dispatchers.Main.immediate

    suspend fun emit(value: T) {
        withContext(coroutineContext) {
            target.value = value
        }
    }
}
