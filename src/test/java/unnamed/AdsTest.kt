/*
 * Drives the ad code under Robolectric with one recording listener. It covers banner loading
 * through AdManager with the ad switch on and off, and the Baidu full-screen, Baidu native feed
 * and Ks interstitial adapters through load, show and failure. Each test reads the listener's
 * events as names, in the order they were heard. The helpers give every position a bidding config,
 * so prices are parsed.
 */
package unnamed

import android.app.Activity
import android.os.Looper
import com.baidu.mobads.sdk.api.FullScreenVideoAd
import com.baidu.mobads.sdk.api.XAdNativeResponse
import com.xiang.yun.major.adcore.core.XYAdHandler
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val heard = mutableListOf<String>()
    private val listener = object : AdListener() {
        override fun onAdLoaded() { heard += "loaded" }
        override fun onAdShowed() { heard += "showed" }
        override fun onAdClosed() { heard += "closed" }
        override fun onAdClicked() { heard += "clicked" }
        override fun onAdFailed(msg: String?) { heard += "failed" }
    }

    /**
     * bidding is true, so isBiddingAd holds and each adapter parses the price it is given.
     */
    private fun item(adId: String, audioType: Int = 0) = PositionConfigBean.PositionConfigItem().apply {
        this.adId = adId
        bidding = true
        this.audioType = audioType
    }

    /**
     * Reads AdManager's private interstitialHandler by reflection; null means no interstitial was
     * set up.
     */
    private fun interstitialOf(manager: AdManager) =
        AdManager::class.java.getDeclaredField("interstitialHandler").apply { isAccessible = true }.get(manager) as XYAdHandler?

    private fun bannerWithSwitch(switch: String): AdManager {
        // Clears earlier events and sets ad_switch before the AdManager is made, then checks that
        // the banner load ended with closed alone.
        heard.clear()
        ConfigReader.values["ad_switch"] = switch
        return AdManager().apply {
            setAdListener(listener)
            loadBanner(activity)
            assertEquals(listOf("closed"), heard)
        }
    }

    @Test
    fun bannerIsFollowedByTheInterstitialOnlyWithTheSwitchOn() {
        val on = bannerWithSwitch("1")
        assertNotNull(interstitialOf(on))
        // A switch value of 0 leaves the interstitial handler null.
        assertNull(interstitialOf(bannerWithSwitch("0")))

        // After destroy, calling the handler's o000oooO must reach the listener with nothing.
        on.destroy()
        heard.clear()
        interstitialOf(on)!!.o000oooO()
        assertEquals(emptyList<String>(), heard)
    }

    @Test
    fun failedBannerFallsBackToClosed() {
        // With the activity finished before the load, the listener still hears closed alone and
        // nothing about a failure.
        activity.finish()
        val manager = AdManager().apply { setAdListener(listener) }
        manager.loadBanner(activity)
        assertEquals(listOf("closed"), heard)
    }

    @Test
    fun baiduFullVideoLoadsWithItsPriceShowsAndReportsEvents() {
        // Sets the price that FullScreenVideoAd reports before the load reads it; with a bidding
        // item, "350" parses to 350.0.
        FullScreenVideoAd.ecpmLevel = "350"
        val ad = BaiduFullVideoAd(activity, AdConfig(1, "baidu"), item("123"), listener, AdParams(null), "t")
        ad.loadAd()
        assertEquals(350.0, ad.ecpm, 0.0)
        assertTrue(ad.isReady)
        ad.showAd(activity)
        // The SDK listener is called directly to stand for a click and then a close, which the
        // adapter relays in that order.
        ad.fullScreenAd.listener.onAdClick()
        ad.fullScreenAd.listener.onAdClose(1f)
        assertEquals(listOf("loaded", "showed", "clicked", "closed"), heard)

        heard.clear()
        // An empty ad id makes this load fail, and the test expects failed alone, with finished
        // set.
        val failing = BaiduFullVideoAd(activity, AdConfig(1, "baidu"), item(""), listener, AdParams(null), "t")
        failing.loadAd()
        assertEquals(listOf("failed"), heard)
        assertTrue(failing.finished)
    }

    @Test
    fun baiduNativeFeedLoadsPresentsAndNeedsASlotToShow() {
        // The native price "120" parses to 120.0 because the item bids.
        XAdNativeResponse.ecpmLevel = "120"
        val ad = BaiduNativeFeedAd(activity, AdConfig(2, "baidu"), item("456"), listener, AdParams("slot"), "t")
        ad.loadAd()
        assertEquals(120.0, ad.ecpm, 0.0)
        // The load must also preload the response's video.
        assertTrue((ad.nativeResponse as XAdNativeResponse).videoPreloaded)
        ad.showAd(activity)
        val presenter = ad.adPresenter as NativeAdPresenter
        assertEquals(activity, presenter.activity)
        // A click through the presenter's action reaches the listener because showAd set that
        // action.
        presenter.action!!.onAdClicked()
        assertEquals(listOf("loaded", "showed", "clicked"), heard)

        heard.clear()
        // With a null slot the load still succeeds, but showAd reports failed instead of showed
        // and sets finished.
        val noSlot = BaiduNativeFeedAd(activity, AdConfig(2, "baidu"), item("456"), listener, AdParams(null), "t")
        noSlot.loadAd()
        noSlot.showAd(activity)
        assertEquals(listOf("loaded", "failed"), heard)
        assertTrue(noSlot.finished)

        heard.clear()
        val noAd = BaiduNativeFeedAd(activity, AdConfig(2, "baidu"), item(""), listener, AdParams("slot"), "t")
        noAd.loadAd()
        assertEquals(listOf("failed"), heard)
        assertTrue(noAd.finished)
    }

    /**
     * Idling the main looper runs what the load posted to it, so the result is heard before the
     * helper returns.
     */
    private fun loadedKs(audioType: Int) = KsInterstitialWrapper(activity, AdConfig(3, "ks"), item("7", audioType), listener, AdParams(null), "t").apply {
        loadAd()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun ksInterstitialShowsWithSoundByAudioType() {
        val ad = loadedKs(0)
        ad.showAd(activity)
        // Audio type 0 leaves the sound setting unset.
        assertNull(ad.ksInterstitialAd.shownConfig.videoSoundEnable)
        ad.interactionListener.onAdClicked()
        ad.interactionListener.onPageDismiss()
        assertEquals(listOf("loaded", "showed", "clicked", "closed"), heard)

        // Audio type 1 turns the video sound off, and 2 turns it on.
        assertEquals(false, loadedKs(1).apply { showAd(activity) }.ksInterstitialAd.shownConfig.videoSoundEnable)
        assertEquals(true, loadedKs(2).apply { showAd(activity) }.ksInterstitialAd.shownConfig.videoSoundEnable)

        heard.clear()
        // Ad id 0 makes the load fail once the looper has been idled.
        val failing = KsInterstitialWrapper(activity, AdConfig(3, "ks"), item("0"), listener, AdParams(null), "t")
        failing.loadAd()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("failed"), heard)
        assertTrue(failing.finished)
    }
}
