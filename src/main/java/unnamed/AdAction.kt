/*
 * Relays a click on a shown ad to its listener, and does nothing when the listener is null.
 */
package unnamed

// Passes a shown ad's events on to the listener.
open class AdAction(val listener: AdListener?, val extra: Any?) {
    open fun onAdClicked() {
        listener?.onAdClicked()
    }
}
