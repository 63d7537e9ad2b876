/*
 * Lets flow collection run in another coroutine context without a dispatch. wrapUndispatched
 * leaves SafeCollector and SendingCollector as they are and wraps any other collector.
 * withUndispatchedContext installs the context's thread-local elements while it starts a block.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.flow.internal.SendingCollector
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.threadContextElements
import kotlinx.coroutines.internal.updateThreadContext

fun <T> FlowCollector<T>.wrapUndispatched(context: CoroutineContext): FlowCollector<T> =
    createUndispatchedCollector(this, context)

private fun <T> createUndispatchedCollector(
    collector: FlowCollector<T>,
    context: CoroutineContext
): FlowCollector<T> {
    return if (collector is SafeCollector<*> || collector is SendingCollector<*>) {
        collector
    } else UndispatchedContextCollector(collector, context)
}

// Runs the block in the given context without dispatching, restoring the thread context afterwards.
internal suspend fun <T, V> withUndispatchedContext(
    context: CoroutineContext,
    value: V,
    oldValue: Any = threadContextElements(context),
    block: suspend (V) -> T
): T = suspendCoroutineUninterceptedOrReturn { completion ->
    val result = updateThreadContext(context, oldValue)
    try {
        // Starts the block on this thread without interception, and returns its value or
        // COROUTINE_SUSPENDED at the first suspension. Later resumption goes through a
        // ScopedContinuation built from the caller's completion and the target context.
        block.startCoroutineUninterceptedOrReturn(value, ScopedContinuation(completion, context))
    } finally {
        // Runs on return, at the first suspension or on a throw, so thread-local state reverts
        // before control leaves.
        restoreThreadContext(context, result)
    }
}
