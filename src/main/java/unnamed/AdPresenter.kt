/*
 * Holds the action a shown ad sends its clicks through; it is null until an adapter sets it.
 */
package unnamed

open class AdPresenter {
    var action: AdAction? = null
}
