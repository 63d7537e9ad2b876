/*
 * Models a randomly launched body: construction picks a speed in [-800, 800) and an angle in [0,
 * π), and positionAt turns elapsed time into an offset under gravity 1000. A negative speed
 * launches it the opposite way.
 */
package unnamed

import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.random.Random

open class Projectile : Target {
    open var horizontalVelocity = 0.0
    open var verticalVelocity = 0.0
    open val gravity = 1000
    open val speed: Int
    open val angle: Double

    init {
        val rng = Random.Default
        speed = rng.nextInt(-800, 800)
        angle = rng.nextDouble(Math.PI)
        horizontalVelocity = speed * cos(angle)
        verticalVelocity = speed * sin(angle)
    }

    // Ballistic offset after the scaled elapsed time; y grows downwards.
    override fun positionAt(timeScale: Float, elapsedMillis: Long, outCoord: IntArray) {
        val t = (elapsedMillis * timeScale / 1000).toDouble()
        val offsetX = horizontalVelocity * t
        // For example, a vertical speed of 400 over 500 ms at scale 1 gives t = 0.5 and 200 - 125
        // = 75, which is stored as -75.
        val offsetY = verticalVelocity * t - 0.5f * gravity * t.pow(2).toFloat()
        outCoord[0] = offsetX.toInt()
        outCoord[1] = -offsetY.toInt()
    }
}
