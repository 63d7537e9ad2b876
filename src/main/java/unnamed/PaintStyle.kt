/*
 * A fixed color and stroke width, set at construction and only read afterwards.
 */
package unnamed

// How a particle is painted.
class PaintStyle(private val color: Int, private val strokeWidth: Int) {
    fun getColor() = color
    fun getStrokeWidth() = strokeWidth
}
