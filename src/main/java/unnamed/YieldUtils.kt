/*
 * Performs a yield. It throws if the job is no longer active, returns at once when the
 * continuation is not a DispatchedContinuation, and otherwise reschedules it through
 * dispatchYield. When the dispatcher reports that no dispatch is needed, an UndispatchedMarker in
 * the context shows whether the resumption ran inline, and only then does yieldUndispatched choose
 * between suspending and returning.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Job
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.yieldUndispatched

// Gives other coroutines on the same dispatcher a chance to run.
suspend fun yieldNow() = suspendCoroutineUninterceptedOrReturn<Unit> sc@{ cont ->
    val context = cont.context
    context.ensureActive()
    val completionInterceptedContinuation = cont.intercepted() as? DispatchedContinuation<Unit>
        ?: return@sc Unit
    if (completionInterceptedContinuation.dispatcher.isDispatchNeeded(context)) {
        completionInterceptedContinuation.dispatchYield(context, Unit)
        COROUTINE_SUSPENDED
    } else {
        val marker = UndispatchedMarker()
        val newContext = context + marker
        completionInterceptedContinuation.dispatchYield(newContext, Unit)
        if (marker.resumedInline) {
            if (completionInterceptedContinuation.yieldUndispatched()) COROUTINE_SUSPENDED else Unit
        } else {
            COROUTINE_SUSPENDED
        }
    }
}

fun CoroutineContext.ensureActive() {
    val job = this[Job]
    // isActive is also false for a completed job, so this throws after completion as well as after
    // cancellation. With no Job in the context it does nothing.
    if (job != null && !job.isActive) {
        throw job.getCancellationException()
    }
}
