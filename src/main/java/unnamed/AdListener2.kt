package unnamed

// An ad's events; AdListener is the same listener under the name that AdManager uses.
interface AdListener2 {
    fun onAdLoaded() {}
    fun onAdShowed() {}
    fun onVideoFinish() {}
    fun onAdClosed() {}
    fun onAdClicked() {}
    fun onSkippedVideo() {}
    fun onAdFailed(msg: String?) {}
}
