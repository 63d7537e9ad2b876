// Stand-in for Kuaishou's ad SDK (not served, no network): a position id below 1 has no ad; else one interstitial.
package com.kwad.sdk.api;

import java.util.Collections;
import java.util.List;

public class KsLoadManager {
    /**
     * Answers before returning, unlike Kuaishou's SDK, which answers after its network request.
     */
    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        if (scene.getPosId() < 1) {
            listener.onError(40003, "no ad for position " + scene.getPosId());
            return;
        }
        List<KsInterstitialAd> ads = Collections.singletonList(new KsInterstitialAd());
        listener.onRequestResult(ads.size());
        listener.onInterstitialAdLoad(ads);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onInterstitialAdLoad(List<KsInterstitialAd> list);

        void onRequestResult(int count);
    }
}
