@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.internal.yieldUndispatched

// kotlinx.coroutines' internals under the names that the helpers use.
internal typealias DispatchedContinuation<T> = kotlinx.coroutines.internal.DispatchedContinuation<T>
internal typealias SafeFlowCollector<T> = kotlinx.coroutines.flow.internal.SafeCollector<T>
internal typealias ChannelFlowCollector<T> = kotlinx.coroutines.flow.internal.SendingCollector<T>

internal fun DispatchedContinuation<Unit>.resumeUnconfined(): Boolean = yieldUndispatched()

// Emits each value downstream in the given context, without dispatching.
internal class UndispatchedContextCollector<T>(
    private val downstream: FlowCollector<T>,
    private val context: CoroutineContext
) : FlowCollector<T> {
    override suspend fun emit(value: T) = withUndispatchedContext(context, value) { downstream.emit(it) }
}

// Runs in the given context and resumes the continuation it wraps.
internal class ScopedContinuation<T>(
    private val completion: Continuation<T>,
    override val context: CoroutineContext
) : Continuation<T> {
    override fun resumeWith(result: Result<T>) = completion.resumeWith(result)
}
