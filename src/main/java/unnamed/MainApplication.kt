/*
 * Starts analytics with the server URL from the settings file, then hands the app to
 * AppInitializer.
 */
package unnamed

import android.app.Application
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

class MainApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        // Set first so that code run by the initialisers below can already read instance.
        instance = this
        SensorsDataAPI.startWithConfigOptions(this, SAConfigOptions(ConfigHolder.setting("sensors.serverUrl")))
        AppInitializer.onAppCreate(this)
    }

    companion object {
        lateinit var instance: Application
    }
}
