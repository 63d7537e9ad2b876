/*
 * Holds a loaded Baidu native response with its context and listener, plus the activity bound at
 * show time.
 */
package unnamed

import android.app.Activity
import android.content.Context
import com.baidu.mobads.sdk.api.NativeResponse

// Presents a native ad in the activity that shows it.
class NativeAdPresenter(val context: Context, val response: NativeResponse, val listener: AdListener?) : AdPresenter() {
    var activity: Activity? = null

    fun bindActivity(activity: Activity) {
        // The activity stays null until showAd binds one, and each bind replaces the last.
        this.activity = activity
    }
}
