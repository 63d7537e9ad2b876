/*
 * Saves and restores three ad-statistic caches by Java serialization, one file each in the app's
 * files directory. Each load gives a fresh empty cache when its file does not exist. Each save
 * replaces the whole file with the object it is given. The files are ad_stats_daily,
 * ad_stats_source and ad_stats_type, and using them needs MainApplication.instance to be set.
 */
package unnamed

import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import java.util.concurrent.ConcurrentHashMap

// The ad load counts, kept in the app's files so that they survive a restart.
object StatsStorage {
    /**
     * The caches are saved as whole objects, so their classes, fields and field types must stay as
     * they are for older files to load.
     */
    class DailyCache : Serializable {
        @JvmField var timestamp = 0L
        @JvmField var loadCounts = ConcurrentHashMap<Int, Int>()
        @JvmField var filteredLoadCounts = ConcurrentHashMap<Int, Int>()
        @JvmField var totalLoadCounts = ConcurrentHashMap<Int, Int>()
    }

    class SourceCache : Serializable {
        @JvmField var timestamp = 0L
        @JvmField var sourceTypeCounts = ConcurrentHashMap<String, Int>()
    }

    class TypeCache : Serializable {
        @JvmField var timestamp = 0L
        @JvmField var counts = ConcurrentHashMap<String, Int>()
    }

    @JvmStatic
    fun loadDailyCache(): DailyCache = load("daily") ?: DailyCache()

    @JvmStatic
    fun loadSourceCache(): SourceCache = load("source") ?: SourceCache()

    @JvmStatic
    fun loadTypeCache(): TypeCache = load("type") ?: TypeCache()

    @JvmStatic
    fun saveDailyCache(cache: DailyCache) = save("daily", cache)

    @JvmStatic
    fun saveSourceCache(cache: SourceCache) = save("source", cache)

    @JvmStatic
    fun saveTypeCache(cache: TypeCache) = save("type", cache)

    private fun file(name: String) = File(MainApplication.instance.filesDir, "ad_stats_$name")

    /**
     * The cast is unchecked, so a file that holds another type fails only where the typed loader
     * returns it, and a read failure throws to the caller.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> load(name: String): T? = file(name).takeIf { it.exists() }?.let { f ->
        ObjectInputStream(f.inputStream()).use { it.readObject() as T }
    }

    private fun save(name: String, cache: Serializable) {
        // Overwrites any earlier file of the same name.
        ObjectOutputStream(file(name).outputStream()).use { it.writeObject(cache) }
    }
}
