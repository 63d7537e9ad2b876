/*
 * Checks that starting the Robolectric application runs MainApplication and points analytics at
 * the configured server. It also checks that crash reporting starts within 3 seconds and that
 * Umeng starts only after a delay, with its share and WeChat settings. It then resets Umeng's
 * state to show that initUmengDelayed, when logging is asked for, only pre-initialises.
 */
package unnamed

import android.app.Application
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.tencent.bugly.CrashModule
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import com.umeng.socialize.UMShareAPI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /**
     * Polls every 50 ms until done or until the time is up, then returns a final check, so a late
     * success still counts.
     */
    private fun waitFor(millis: Long, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) Thread.sleep(50)
        return done()
    }

    @Test
    fun startSetsCrashReportingAnalyticsAndUmengGoing() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is MainApplication)
        println("Sensors started, server: " + SensorsDataAPI.sharedInstance().serverUrl)
        assertEquals(ConfigHolder.setting("sensors.serverUrl"), SensorsDataAPI.sharedInstance().serverUrl)

        assertTrue(waitFor(3000) { CrashModule.getInstance().hasInitialized() })
        println("Bugly initialised")
        // Checked right after crash reporting is up, while Umeng's delayed start has not run yet.
        assertFalse("Umeng waits 3 s", UMConfigure.isInit)

        assertTrue(waitFor(5000) { UMConfigure.isInit })
        println("Umeng initialised, channel " + UMConfigure.sChannel)
        assertTrue(UMShareAPI.get(app).shareConfig!!.needAuthOnGetUserInfo)
        assertEquals(ConfigHolder.setting("wechat.appId"), PlatformConfig.weixinId)

        // asked for logging, Umeng is only pre-initialised
        UMConfigure.isInit = false
        UMConfigure.sAppkey = null
        AppInitializer.initUmengDelayed(app, true)
        assertTrue(waitFor(5000) { UMConfigure.sAppkey != null })
        assertFalse(UMConfigure.isInit)
    }
}
