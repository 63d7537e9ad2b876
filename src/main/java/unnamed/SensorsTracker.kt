/*
 * Sends analytics events through the Sensors SDK, built either from alternating key-value strings
 * or from a ready JSON object.
 */
package unnamed

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

import org.json.JSONObject

/**
 * SensorData 埋点工具类
 */
object SensorsTracker {
    /**
     * 通过可变参数构建 JSON 并埋点
     * 例如: trackWithPairs("event", "key1", "value1", "key2", "value2")
     */
    fun trackWithPairs(event: String, vararg keyAndValues: String) {
        val msg = "$event ----> ${keyAndValues.toList().toString()}"
        
        // 如果长度不是2的倍数，补一个空字符串
        val pairs = keyAndValues.toMutableList()
        // Example: ("a", "1", "b") becomes a→"1" and b→""; an empty vararg yields an empty JSON
        // object that is still tracked.
        if (pairs.size % 2 != 0) {
            pairs.add("")
        }
        
        // A repeated key keeps its last value because put overwrites; any exception, including one
        // from trackJson, is printed rather than thrown.
        try {
            val json = JSONObject()
            for (i in 0 until pairs.size step 2) {
                val key = pairs[i]
                val value = pairs[i + 1]
                json.put(key, value)
            }
            trackJson(event, json)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 直接传入 JSONObject 埋点
     */
    fun trackJson(event: String, json: JSONObject?) {
        val msg = "$event ----> ${json?.toString()}"
        
        // A null json tracks the event with no properties.
        if (json == null) {
            SensorsDataAPI.sharedInstance().track(event)
        } else {
            SensorsDataAPI.sharedInstance().track(event, json)
        }
    }
}
