/*
 * Reads the app's channel from the settings file and gives an empty string when there is no
 * channel entry.
 */
package unnamed

import android.content.Context

object ChannelUtil {
    fun getChannel(context: Context?): String = ConfigHolder.setting("channel")
}
