/*
 * Checks the analytics path end to end against a local HTTP server, and checks the crash hooks.
 * The server reads the form body, base64-decodes data_list, unzips it when gzip is 1 and queues
 * every event it holds. nextEvent flushes the SDK and waits until an event with the wanted name
 * arrives. The crash tests check that an uncaught exception reaches the analytics callback, and
 * how AppInitializer splits a long stack.
 */
package unnamed

import android.Manifest
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Base64
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sun.net.httpserver.HttpServer
import com.tencent.bugly.CrashModule
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPInputStream

@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {
    private val events = LinkedBlockingQueue<JSONObject>()
    /**
     * Port 0 lets the system pick a free port, which is read back when the server URL is set.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/sa") { exchange ->
            val form = exchange.requestBody.readBytes().toString(Charsets.UTF_8).split("&")
                .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
            var data = Base64.decode(form["data_list"], Base64.DEFAULT)
            if (form["gzip"] == "1") data = GZIPInputStream(data.inputStream()).readBytes()
            val list = JSONArray(String(data))
            for (i in 0 until list.length()) events.add(list.getJSONObject(i))
            // A length of -1 sends the 200 status with no body.
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        start()
    }

    @After
    fun stop() = server.stop(0)

    // Flushes until the server has had the event: a flush while one is sending is skipped.
    private fun nextEvent(name: String): JSONObject {
        // Up to 20 rounds of a flush and a one-second wait, so a missing event fails after about
        // 20 seconds.
        repeat(20) {
            SensorsDataAPI.sharedInstance().flush()
            var event = events.poll(1, TimeUnit.SECONDS)
            // Events with other names are dropped from the queue while the wanted one is sought.
            while (event != null) {
                if (event.optString("event") == name) return event
                event = events.poll()
            }
        }
        throw AssertionError("no event $name")
    }

    @Test
    fun trackedPairsReachTheAnalyticsServer() {
        // a device on wifi that granted the manifest's permissions
        val app = RuntimeEnvironment.getApplication()
        // Granting the network-state permission and reporting wifi with internet makes the network
        // state the SDK reads show a usable connection.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
        SensorsDataAPI.sharedInstance().setServerUrl("http://127.0.0.1:${server.address.port}/sa")
        // The odd number of arguments leaves k2 without a value, and it arrives as an empty
        // string.
        SensorsTracker.trackWithPairs("e", "k1", "v1", "k2")
        val properties = nextEvent("e").getJSONObject("properties")
        assertEquals("v1", properties.getString("k1"))
        assertEquals("", properties.getString("k2"))

        SensorsTracker.trackJson("e2", null)
        // Keys that start with $ are the SDK's preset properties; a null JSON adds no properties
        // of its own.
        val own = nextEvent("e2").getJSONObject("properties").keys().asSequence().filter { !it.startsWith("$") }
        assertEquals(emptyList<String>(), own.toList())
    }

    @Test
    fun uncaughtExceptionRunsTheCrashCallback() {
        val crashed = CountDownLatch(1)
        // The callback counts down only when it is called on the crashing thread, so the latch
        // shows that the crash path tracked an event from there.
        SensorsDataAPI.sharedInstance().registerDynamicSuperProperties {
            if (Thread.currentThread().name == "crasher") crashed.countDown()
            JSONObject()
        }
        val end = System.currentTimeMillis() + 5000
        // Waits up to 5 seconds for crash reporting to start, so that the exception is thrown
        // after its handler is in place.
        while (!CrashModule.getInstance().hasInitialized() && System.currentTimeMillis() < end) Thread.sleep(50)
        Thread({ throw IllegalStateException("boom") }, "crasher").start()
        assertTrue(crashed.await(10, TimeUnit.SECONDS))
    }

    @Test
    fun crashStackIsSplitIntoAtMostSixParts() {
        val json = JSONObject()
        // 20000 characters split into parts of 8191, 8191 and 3618, which gives three keys, the
        // first of them 8191 long.
        AppInitializer.addCrashStack("x".repeat(20000), json)
        assertEquals(3, json.length())
        assertEquals(8191, json.getString(json.keys().next()).length)
        val long = JSONObject()
        // 8191 times 8 characters would make eight parts, but at most six are kept.
        AppInitializer.addCrashStack("x".repeat(8191 * 8), long)
        assertEquals(6, long.length())
    }
}
