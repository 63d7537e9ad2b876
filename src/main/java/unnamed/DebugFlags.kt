/*
 * Tells whether the app was built debuggable; this needs MainApplication.instance, which is set in
 * onCreate.
 */
package unnamed

import android.content.pm.ApplicationInfo

object DebugFlags {
    fun isDebug(): Boolean = MainApplication.instance.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
}
