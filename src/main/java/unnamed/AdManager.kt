/*
 * Chains two ads on one activity: loadBanner requests the primary id, and when that ad closes or
 * fails, showAdOrFallback either starts loadInterstitial with the secondary id or, if
 * AdSwitchConfig is off, calls onAdClosed on the registered listener. The interstitial ends the
 * chain by passing both close and failure on as onAdClosed, so the outside listener gets only
 * onAdClosed from either step. Each step calls o0O0o0o with the activity once its ad loads, and
 * destroy calls oo0OoO0 on both handlers.
 */
package unnamed

import android.app.Activity
import com.xiang.yun.common.base.common.ad.XYAdRequest
import com.xiang.yun.major.adcore.core.XYAdHandler

class AdManager {
    private var bannerHandler: XYAdHandler? = null
    private var interstitialHandler: XYAdHandler? = null
    private var listener: AdListener? = null

    companion object {
        private val primaryAdId = StringDecoder.stringOf("")
        private val secondaryAdId = StringDecoder.stringOf("")
    }

    fun getAdListener(): AdListener? = listener

    fun setAdListener(listener: AdListener?) {
        this.listener = listener
    }

    fun loadBanner(activity: Activity) {
        bannerHandler = XYAdHandler(activity, XYAdRequest(primaryAdId), null, object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                // Reads the field when the callback fires, so a second loadBanner before then
                // makes it act on the newer handler.
                bannerHandler?.o0O0o0o(activity)
            }

            override fun onAdClosed() {
                super.onAdClosed()
                showAdOrFallback(activity)
            }

            override fun onAdFailed(msg: String?) {
                super.onAdFailed(msg)
                showAdOrFallback(activity)
            }
        })
        bannerHandler?.o000oooO()
    }

    fun loadInterstitial(activity: Activity) {
        interstitialHandler = XYAdHandler(activity, XYAdRequest(secondaryAdId), null, object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                interstitialHandler?.o0O0o0o(activity)
            }

            override fun onAdClosed() {
                super.onAdClosed()
                getAdListener()?.onAdClosed()
            }

            override fun onAdFailed(msg: String?) {
                super.onAdFailed(msg)
                getAdListener()?.onAdClosed()
            }
        })
        interstitialHandler?.o000oooO()
    }

    private fun showAdOrFallback(activity: Activity) {
        if (AdSwitchConfig.instance.isEnabled) {
            this.loadInterstitial(activity)
        } else {
            listener?.onAdClosed()
        }
    }

    fun destroy() {
        bannerHandler?.oo0OoO0()
        interstitialHandler?.oo0OoO0()
    }
}
