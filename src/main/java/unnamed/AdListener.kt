/*
 * Every callback is an empty open method, so a listener overrides only the events it needs.
 */
package unnamed

// An ad's events.
open class AdListener {
    open fun onAdLoaded() {}
    open fun onAdShowed() {}
    open fun onVideoFinish() {}
    open fun onAdClosed() {}
    open fun onAdClicked() {}
    open fun onSkippedVideo() {}
    open fun onAdFailed(msg: String?) {}
}
