/*
 * Gives flow collectors and continuations a chosen coroutine context, using kotlinx internals that
 * the suppression at the top allows. UndispatchedContextCollector emits each value through
 * withUndispatchedContext. ScopedContinuation reports its own context while passing every result
 * on to the continuation it wraps.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.internal.threadContextElements

// Emits each value downstream in the given context, without dispatching.
internal class UndispatchedContextCollector<T>(
    private val downstream: FlowCollector<T>,
    private val context: CoroutineContext
) : FlowCollector<T> {
    // Worked out once, not on every emit
    private val countOrElement = threadContextElements(context)
    /**
     * Built once, so that each emit reuses the same lambda.
     */
    private val emitDownstream: suspend (T) -> Unit = { downstream.emit(it) }

    override suspend fun emit(value: T) = withUndispatchedContext(context, value, countOrElement, emitDownstream)
}

// Runs in the given context and resumes the continuation it wraps.
internal class ScopedContinuation<T>(
    private val completion: Continuation<T>,
    override val context: CoroutineContext
) : Continuation<T> {
    /**
     * Results pass through unchanged; only the context that code sees through this continuation
     * differs.
     */
    override fun resumeWith(result: Result<T>) = completion.resumeWith(result)
}
