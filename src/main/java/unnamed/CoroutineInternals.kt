package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector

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
