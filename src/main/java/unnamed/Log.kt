/*
 * Writes a debug message to logcat under the fixed tag unnamed.
 */
package unnamed

object Log {
    fun debug(message: String) {
        android.util.Log.d("unnamed", message)
    }
}
