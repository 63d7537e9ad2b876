// Stand-in for Baidu's ad SDK (not served, no network): an empty placement id has no ad; a request with
// no room for an ad (zero width or height) gets an empty list; else one native ad.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeManager {
    private final String adPlaceId;

    public BaiduNativeManager(Context context, String adPlaceId, boolean cacheVideo) {
        this.adPlaceId = adPlaceId;
    }

    /**
     * The listener is called before this returns, unlike Baidu's SDK, which answers after its
     * network request.
     */
    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        if (adPlaceId == null || adPlaceId.isEmpty()) {
            listener.onNoAd(-1, "no ad for an empty placement id");
            return;
        }
        List<NativeResponse> list = new ArrayList<>();
        if (parameters.getWidth() > 0 && parameters.getHeight() > 0) {
            list.add(new XAdNativeResponse());
        }
        listener.onNativeLoad(list);
    }

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> list);

        void onNoAd(int code, String msg);

        void onNativeFail(int code, String msg);

        void onVideoDownloadSuccess();

        void onLpClosed();

        void onVideoDownloadFailed();
    }
}
