/*
 * Keeps one manager per context in a weak map; on each new binding it posts the new count to every
 * binding's listener on the main thread.
 */
package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.WeakHashMap

// The bindings of one context; tells their listeners how many it holds.
class ContextManager private constructor() {
    private val bindings = mutableListOf<ContextBinding>()
    private val handler = Handler(Looper.getMainLooper())

    fun register(binding: ContextBinding) {
        bindings.add(binding)
        val count = bindings.size
        // The count is taken at registration, but the list is walked when the post runs, so
        // bindings added in between also hear this older count, and bindings without a listener
        // are skipped.
        handler.post { bindings.forEach { it.listener?.onCountChanged(count) } }
    }

    companion object {
        private val managers = WeakHashMap<Context, ContextManager>()

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): ContextManager = managers.getOrPut(context) { ContextManager() }
    }
}
