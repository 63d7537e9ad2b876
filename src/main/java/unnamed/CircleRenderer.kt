/*
 * Holds the position, radius, order, target and paint style of a circle and draws it as an outline
 * on a canvas.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint

class CircleRenderer : Renderer {
    private var order: Int = 0
    private var radius = 0F
    private var target: Target? = null
    private var style: PaintStyle? = null
    private var centerX = 0

    private var centerY = 0

    private var width: Int = 0

    /**
     * A style must be set first, because getStyle()!! throws otherwise; the paint is switched to
     * STROKE, so the circle is never filled, and the stored width plays no part in drawing.
     */
    override fun draw(canvas: Canvas, paint: Paint) {
        paint.color = getStyle()!!.getColor()
        paint.strokeWidth = getStyle()!!.getStrokeWidth().toFloat()
        paint.style = Paint.Style.STROKE
        canvas.drawCircle(getCenterX().toFloat(), getCenterY().toFloat(), radius, paint)
    }

    fun getCenterX() = centerX
    override fun setCenterX(value: Int) {
        centerX = value
    }

    fun getCenterY() = centerY
    override fun setCenterY(value: Int) {
        centerY = value
    }

    override fun getWidth() = width
    override fun setWidth(value: Int) {
        width = value
    }

    override fun getOrder() = order

    override fun setOrder(value: Int) {
        this.order = value
    }

    override fun getTarget() = target

    override fun setTarget(value: Target?) {
        target = value
    }

    override fun getStyle() = style
    fun setStyle(value: PaintStyle?) {
        style = value
    }

    override fun setRadius(value: Float) {
        radius = value
    }

    /**
     * Hands this renderer to Renderer.recycle instead of clearing its fields here.
     */
    override fun reset() {
        Renderer.recycle(this)
    }
}
