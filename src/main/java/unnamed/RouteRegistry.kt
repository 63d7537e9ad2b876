/*
 * Registers an EventBuilder block with RouteTable only when the target equals one decoded
 * constant, and silently ignores any other target. register always uses a fixed decoded namespace.
 */
package unnamed

object RouteRegistry {
    fun register(target: String, block: EventBuilder.() -> Unit) {
        registerFor(target, StringDecoder.stringOf(""), block)
    }

    fun registerFor(target: String, namespace: String, block: EventBuilder.() -> Unit) {
        if (target == StringDecoder.stringOf("")) {
            RouteTable.instance.register(namespace, block)
        }
    }
}
