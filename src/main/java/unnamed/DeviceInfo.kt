/*
 * Returns the device model name as the platform reports it.
 */
package unnamed

import android.os.Build

object DeviceInfo {
    fun getModel(): String = Build.MODEL
}
