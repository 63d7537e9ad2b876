/*
 * Checks the package's coroutine helpers yieldNow, wrapUndispatched and withUndispatchedContext,
 * and its ChannelResult and TextFlag value types. The yield test runs on one pinned thread, so the
 * order of coroutines is fixed. The flow tests compare the emitting thread, context and collector
 * identity. SendingCollector lives in the library's internal flow package, hence the opt-in to
 * InternalCoroutinesApi.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package unnamed

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.internal.SendingCollector
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.CancellationException
import java.util.concurrent.Executors

class CoroutinesTest {
    @Test
    fun yieldNowLetsAnotherCoroutineRunAndThrowsWhenCancelled() {
        val order = mutableListOf<String>()
        // With one thread, launch only queues the child, so it can run only while the parent is
        // suspended in yieldNow, giving before, other, after; use closes the executor afterward.
        Executors.newSingleThreadExecutor().asCoroutineDispatcher().use { single ->
            runBlocking(single) {
                launch { order += "other" }
                order += "before"
                yieldNow()
                order += "after"

                launch {
                    coroutineContext.job.cancel()
                    // The job is cancelled first, so yieldNow is expected to throw at once; on the
                    // JVM, kotlinx's CancellationException is this java.util.concurrent class.
                    val thrown = try { yieldNow(); null } catch (e: CancellationException) { e }
                    order += "cancelled: ${thrown is CancellationException}"
                }.join()
            }
        }
        assertEquals(listOf("before", "other", "after", "cancelled: true"), order)
    }

    @Test
    fun wrapUndispatchedEmitsInTheGivenContextOnTheCallersThread() = runBlocking {
        val seen = mutableListOf<String>()
        val downstream = FlowCollector<Int> { seen += "$it ${currentCoroutineContext()[CoroutineName]?.name} ${Thread.currentThread().id}" }
        // Expected: emit sees the added name "emit" and runs on this same thread, without a
        // dispatch.
        downstream.wrapUndispatched(coroutineContext + CoroutineName("emit")).emit(1)
        assertEquals(listOf("1 emit ${Thread.currentThread().id}"), seen)

        flow<Int> { assertSame(this, wrapUndispatched(coroutineContext)) }.collect()
        val sending = SendingCollector(Channel<Int>())
        assertSame(sending, sending.wrapUndispatched(coroutineContext))
    }

    @Test
    fun withUndispatchedContextSetsAndRestoresThreadContextElements() = runBlocking {
        val local = ThreadLocal<String>()
        // The block sees "inside" and gets 1; afterward the thread-local must be back at null, its
        // value before the call.
        val inside = withUndispatchedContext(local.asContextElement("inside"), 1) { "${local.get()} $it" }
        assertEquals("inside 1", inside)
        assertNull(local.get())
    }

    @Test
    fun channelResultAnswersForValuesAndClosedResults() {
        val value = ChannelResult<Int>(5)
        assertFalse(value.isClosed)
        assertEquals(5, value.getOrThrow())
        assertEquals("Value(5)", value.toString())
        assertTrue(runCatching { value.closedCause() }.isFailure)

        val cause = IllegalStateException("gone")
        val closed = ChannelResult<Int>(ChannelResult.Closed(cause))
        assertTrue(closed.isClosed)
        assertSame(cause, closed.closedCause())
        assertTrue(runCatching { closed.getOrThrow() }.isFailure)
        // For example, toString gives "Closed(java.lang.IllegalStateException: gone)".
        assertEquals("Closed($cause)", closed.toString())
    }

    @Test
    fun textFlagEqualityFollowsTextAndSelected() {
        assertEquals(TextFlag("a", true), TextFlag("a", true))
        assertEquals(TextFlag("a", true).hashCode(), TextFlag("a", true).hashCode())
        // TextFlag("a") is expected to differ from TextFlag("a", true), so its default for
        // selected is not true.
        assertFalse(TextFlag("a", true) == TextFlag("a"))
        assertFalse(TextFlag("a") == TextFlag("b"))
    }
}
