// Stand-in for Baidu's ad SDK (not served, no network): an empty placement id fails to load; else the
// video loads at once with the price the stand-in server bids, and show() shows it. Keeps its listener.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class FullScreenVideoAd {
    // The stand-in server's bid, as Baidu's ECPM level string
    public static String ecpmLevel = "0";
    public final FullScreenVideoAdListener listener;
    private final String adPlaceId;
    public RequestParameters requestParameters;

    public FullScreenVideoAd(Context context, String adPlaceId, FullScreenVideoAdListener listener, boolean useSurfaceView) {
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void setRequestParameters(RequestParameters requestParameters) {
        this.requestParameters = requestParameters;
    }

    /**
     * Both callbacks fire before load returns, unlike Baidu's SDK, which reports them after its
     * request and video download.
     */
    public void load() {
        if (adPlaceId == null || adPlaceId.isEmpty()) {
            listener.onAdFailed("no ad for an empty placement id");
            return;
        }
        listener.onAdLoaded();
        listener.onVideoDownloadSuccess();
    }

    public String getECPMLevel() {
        return ecpmLevel;
    }

    public void show() {
        listener.onAdShow();
    }

    public interface FullScreenVideoAdListener {
        void onVideoDownloadFailed();

        void onVideoDownloadSuccess();

        void onAdShow();

        void onAdFailed(String reason);

        void playCompletion();

        void onAdClose(float currentPosition);

        void onAdClick();

        void onAdLoaded();

        void onAdSkip(float playScale);
    }
}
