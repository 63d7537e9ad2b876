/*
 * Sends a JSON array of analytics events as a form POST to the server URL from the settings file,
 * and blocks until the response code arrives.
 */
package unnamed

import android.util.Base64
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

object EventUploader {
    // Posts the events JSON to the analytics server the way its SDK does: base64 data list, not gzipped.
    fun upload(json: String) {
        val data = Base64.encodeToString(json.toByteArray(), Base64.NO_WRAP)
        // For the JSON "[]" the data is "W10=", which is sent as data_list=W10%3D with gzip=0.
        val body = "gzip=0&data_list=" + URLEncoder.encode(data, "UTF-8")
        val connection = URL(ConfigHolder.setting("sensors.serverUrl")).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            connection.outputStream.use { it.write(body.toByteArray()) }
            // Reading the response code makes the request complete; the code itself is not
            // checked.
            connection.responseCode
        } finally {
            connection.disconnect()
        }
    }
}
