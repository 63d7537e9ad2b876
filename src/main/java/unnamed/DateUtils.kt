/*
 * Compares two epoch-millisecond times by their day in the default time zone.
 */
package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {
    // Whether two times fall on the same local calendar day
    @JvmStatic
    fun isSameDay(a: Long, b: Long): Boolean {
        // A new formatter is made on each call because SimpleDateFormat is not safe to share
        // between threads; two times a minute apart across local midnight give different strings,
        // and so the result is false.
        val day = SimpleDateFormat("yyyyMMdd", Locale.US)
        return day.format(Date(a)) == day.format(Date(b))
    }
}
