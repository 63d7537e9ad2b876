package unnamed

// How a particle is painted.
class PaintStyle(private val color: Int, private val strokeWidth: Int, private val radius: Float) {
    fun getColor() = color
    fun getStrokeWidth() = strokeWidth
    fun getRadius() = radius
}
