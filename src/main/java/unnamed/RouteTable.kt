/*
 * Collects, for each namespace, the EventBuilder blocks registered in one shared table.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap

// The blocks registered for each namespace.
class RouteTable {
    val routes = ConcurrentHashMap<String, MutableList<EventBuilder.() -> Unit>>()

    fun register(namespace: String, block: EventBuilder.() -> Unit) {
        // The first block for a namespace creates its list; later blocks are appended in order,
        // duplicates included.
        routes.getOrPut(namespace) { mutableListOf() }.add(block)
    }

    companion object {
        val instance = RouteTable()
    }
}
