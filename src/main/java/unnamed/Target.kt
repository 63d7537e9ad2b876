/*
 * Writes a particle's position into an array the caller supplies, instead of returning a new one.
 */
package unnamed

// Where a particle is after the scaled elapsed time.
interface Target {
    fun positionAt(timeScale: Float, elapsedMillis: Long, outCoord: IntArray)
}
