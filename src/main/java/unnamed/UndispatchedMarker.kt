/*
 * Coroutine context element, found through its Key companion, that yieldNow adds before
 * dispatchYield and reads back through resumedInline.
 */
package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.JvmField

class UndispatchedMarker : AbstractCoroutineContextElement(Key) {
    @JvmField
    var resumedInline = false

    companion object Key : CoroutineContext.Key<UndispatchedMarker>
}
