package unnamed

// Where a particle is after the scaled elapsed time.
interface Target {
    fun positionAt(f: Float, l: Long, outCoord: IntArray)
}
