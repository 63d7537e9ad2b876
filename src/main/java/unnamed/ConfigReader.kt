/*
 * Looks keys up in a concurrent map that callers fill, with a fallback when a key is missing.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap

// The app's config values, as the config service last gave them.
object ConfigReader {
    @JvmField
    val values = ConcurrentHashMap<String, String>()

    fun getString(key: String): String = values[key] ?: ""

    /**
     * A value that is not an integer counts as missing: "1" gives 1, and "on" gives the default.
     */
    fun getInt(key: String, default: Int): Int = values[key]?.toIntOrNull() ?: default
}
