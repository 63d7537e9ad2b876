/*
 * Defines a reusable particle drawable whose position, size, order, target and style are set
 * before it draws, with a shared pool for recycling.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint

// Draws one particle.
interface Renderer {
    fun draw(canvas: Canvas, paint: Paint)
    fun setCenterX(value: Int)
    fun setCenterY(value: Int)
    fun getWidth(): Int
    fun setWidth(value: Int)
    fun getOrder(): Int
    fun setOrder(value: Int)
    fun getTarget(): Target?
    fun setTarget(value: Target?)
    fun getStyle(): PaintStyle?
    fun setRadius(value: Float)
    fun reset()

    companion object {
        // Renderers taken back for reuse
        val pool = ArrayList<Renderer>()

        fun recycle(renderer: Renderer) {
            // The renderer goes into the pool as it is, without reset, and adding the same one
            // twice keeps two entries.
            pool.add(renderer)
        }
    }
}
