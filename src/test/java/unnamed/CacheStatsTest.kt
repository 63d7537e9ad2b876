/*
 * Checks the ad cache counters of CacheStats. recordSome feeds them three loads from loaders built
 * by loader() and three type records. One test reads the counts back per source id, per source
 * type and per type. The other expects the counts to be persisted: a new CacheStats sees them.
 * Once every stored cache's timestamp is moved two days back, a further instance is expected to
 * start the daily counts from zero but keep the load count.
 */
package unnamed

import android.app.Activity
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CacheStatsTest {
    /**
     * A set-up activity, because the loader's constructor takes one; setup() drives it to the
     * resumed state.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    // An ad source loader as the app makes one; the hidden filtered source type is "".
    private fun loader(sourceId: Int, sourceType: String) = KsInterstitialWrapper(
        activity, AdConfig(sourceId, sourceType), PositionConfigBean.PositionConfigItem().apply { adId = "1" }, null, null, "t"
    )

    private fun recordSome(): CacheStats = CacheStats().apply {
        recordLoad(loader(1, "ks"))
        recordLoad(loader(1, "ks"))
        recordLoad(loader(2, ""))
        recordType("x")
        recordType("x")
        // A null type is expected to leave no entry, so typeStats holds "x" alone.
        recordType(null)
    }

    @Test
    fun countsLoadsPerSourceTypeAndKind() {
        val stats = recordSome()
        assertEquals(2, stats.getSourceCount(1))
        assertEquals(2, stats.getLoadCount(1))
        assertEquals(1, stats.getSourceCount(2))
        assertEquals(2, stats.dailyCache.filteredLoadCounts[1])
        assertNull(stats.dailyCache.filteredLoadCounts[2])
        assertEquals(2, stats.sourceCache.sourceTypeCounts["ks"])
        assertEquals(3, stats.sourceCache.sourceTypeCounts[""])
        assertEquals(2, stats.getTypeCount("x"))
        assertEquals(1, stats.typeStats.counts.size)
    }

    @Test
    fun countsSurviveARestartAndDailyOnesStartAgainOnANewDay() {
        recordSome()
        val restarted = CacheStats()
        assertEquals(2, restarted.getSourceCount(1))
        assertEquals(2, restarted.getTypeCount("x"))

        // 2 * 24 * 3600 = 172,800 is still an Int; the last factor 1000L makes the 172,800,000 ms
        // a Long.
        val twoDaysAgo = System.currentTimeMillis() - 2 * 24 * 3600 * 1000L
        StatsStorage.saveDailyCache(StatsStorage.loadDailyCache().apply { timestamp = twoDaysAgo })
        StatsStorage.saveSourceCache(StatsStorage.loadSourceCache().apply { timestamp = twoDaysAgo })
        StatsStorage.saveTypeCache(StatsStorage.loadTypeCache().apply { timestamp = twoDaysAgo })
        val nextDay = CacheStats()
        assertEquals(0, nextDay.getSourceCount(1))
        assertEquals(2, nextDay.getLoadCount(1))
        assertEquals(0, nextDay.getSourceCache().sourceTypeCounts.size)
        assertEquals(0, nextDay.getTypeCount("x"))
    }
}
