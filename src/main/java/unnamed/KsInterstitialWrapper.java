/*
 * Wraps one KsAdSDK interstitial ad behind BaseInterstitialAd. loadAd hands requestAd to runTask,
 * and the load callback keeps the first returned ad, attaches an interaction listener that
 * forwards click, show, page-dismiss and skip events to adListener, then reports onAdLoaded. A
 * load error or an empty result calls finishAdRequest and then reportLoadError. showAd works only
 * after a successful load: it reattaches the stored listener, applies audioType and displays the
 * ad. getRawAdObject uses reflection to read the loaded ad's template.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

public class KsInterstitialWrapper extends BaseInterstitialAd {

    public String logTag = StringDecoder.decode("");
    /**
     * Set only when a load returns at least one ad, so it stays null before that: showAd then
     * returns early, and getRawAdObject needs it loaded.
     */
    public KsInterstitialAd ksInterstitialAd;
    /**
     * Kept in a field so showAd can attach the same listener again before each display.
     */
    public KsInterstitialAd.AdInteractionListener interactionListener;

    public KsInterstitialWrapper(Context context, AdConfig adConfig, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener adListener, AdParams adParams, String logTag) {
        super(context, adConfig, positionConfigItem, adListener, adParams, logTag);
    }

    private void requestAd() {
        // The request is built from createSceneBuilder in the base class, and every outcome
        // arrives through the anonymous callback below.
        KsAdSDK.getLoadManager().loadInterstitialAd(createSceneBuilder().build(), new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int code, String msg) {
            String log = logTag +
                        StringDecoder.decode("") + code + StringDecoder.decode("") + msg;
                // On both failure paths finishAdRequest runs before reportLoadError. Here the
                // reported text joins the numeric code and the SDK message around a decoded
                // separator.
                finishAdRequest();
                reportLoadError(code + StringDecoder.decode("") + msg);
            }

            @Override
            public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
            String log = logTag +
                        StringDecoder.decode("") + list;
                // A null list and an empty list both count as a failed load and go to the else
                // branch.
                if (list != null && list.size() != 0) {
                    // Only the first ad is used, and any further entries in the list are ignored.
                    ksInterstitialAd = list.get(0);
                    setMediaExtraInfo(ksInterstitialAd.getMediaExtraInfo());
                    interactionListener = new KsInterstitialAd.AdInteractionListener() {

                        @Override
                        public void onAdClicked() {
                            String log = logTag +
                                        StringDecoder.decode("");
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }
                        }

                        @Override
                        public void onAdClosed() {
                            // This callback does not forward anything. adListener.onAdClosed is
                            // driven by onPageDismiss below instead.
                            String log = logTag +
                                        StringDecoder.decode("");
                        }

                        @Override
                        public void onAdShow() {
                            String log = logTag +
                                        StringDecoder.decode("");
                            if (adListener != null) {
                                adListener.onAdShowed();
                            }
                        }

                        @Override
                        public void onPageDismiss() {
                            String log = logTag +
                                        StringDecoder.decode("");
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }
                        }

                        @Override
                        public void onSkippedAd() {
                            String log = logTag +
                                        StringDecoder.decode("");
                            if (adListener != null) {
                                adListener.onSkippedVideo();
                            }
                        }

                        @Override
                        public void onVideoPlayEnd() {
                            // Video start, end and error events are not forwarded to adListener.
                            String log = logTag +
                                        StringDecoder.decode("");
                        }

                        @Override
                        public void onVideoPlayError(int code, int extra) {
                            String log = logTag +
                                        StringDecoder.decode("") + code + StringDecoder.decode("") + extra;
                        }

                        @Override
                        public void onVideoPlayStart() {
                            String log = logTag +
                                        StringDecoder.decode("");
                        }

                    };
                    // The listener is attached before onAdLoaded fires, so a show started from
                    // that callback already reports its events.
                    ksInterstitialAd.setAdInteractionListener(interactionListener);
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    finishAdRequest();
                    // The failure text here is a fixed decoded string, because the SDK supplied no
                    // code or message.
                    reportLoadError(StringDecoder.decode(""));
                }
            }

            @Override
            public void onRequestResult(int count) {
            String log = logTag +
                        StringDecoder.decode("") + count;
            }
        });
    }

    @Override
    public void loadAd() {
        // requestAd does not run inline; it starts whenever runTask executes it.
        runTask(this::requestAd);
    }

    @Override
    public boolean isBiddingSupported() {
        return true;
    }

    @Nullable
    @Override
    public Object getRawAdObject() throws Throwable {
        // The private field name is decoded at runtime. If the ad's class lacks that field,
        // getDeclaredField throws NoSuchFieldException, which is passed on through the throws
        // Throwable clause.
        Field field = ksInterstitialAd.getClass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) field.get(ksInterstitialAd);
        // Returns the first entry of adInfoList, or null when the template is null or its list is
        // empty.
        if (adTemplate != null && adTemplate.adInfoList.size() > 0) {
            return adTemplate.adInfoList.get(0);
        }
        return null;
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    @Override
    public void showAd(Activity activity) {
        if (ksInterstitialAd == null || activity == null) {
            return;
        }
        String log = StringDecoder.decode("") +
                    positionId;
        KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder().build();
        // Attaches the stored listener again before display, so events reach adListener even if
        // another listener was set after the load.
        ksInterstitialAd.setAdInteractionListener(interactionListener);
        // 0 keeps the SDK default, 1 mutes the video, anything else enables sound
        if (audioType != 0) {
            boolean muted = true;
            if (audioType != 1) {
                muted = false;
            }
            // The SDK setting is the inverse of muted: audioType 1 gives sound off, audioType 2
            // gives sound on, and audioType 0 never reaches this call.
            playConfig.setVideoSoundEnable(!muted);
        }
        ksInterstitialAd.showInterstitialAd(activity, playConfig);
    }
}
