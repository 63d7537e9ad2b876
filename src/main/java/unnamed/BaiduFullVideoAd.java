/*
 * Wraps the Baidu full-screen video ad SDK as an AdBaseAdapter so the shared ad pipeline can load,
 * show and price it. loadAd builds a FullScreenVideoAd whose listener turns SDK callbacks into
 * AdListener events or load-error reports, then sets request parameters and starts the request.
 * Every other method works on the fullScreenAd field, so getAd, showAd and getRawAdObject only
 * give a real result after loadAd has run. For bidding ads the price is read from the SDK after
 * the video material downloads and before the load is announced.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.global.AdSourceType;

public class BaiduFullVideoAd extends AdBaseAdapter {

    /**
     * Assigned only in loadAd, which replaces it with a new SDK instance on each call; it stays
     * null until then.
     */
    public FullScreenVideoAd fullScreenAd;

    /**
     * Hands every argument unchanged to AdBaseAdapter. The context, positionId, adListener and
     * logTag used below are inherited from there.
     */
    public BaiduFullVideoAd(Context context, AdConfig adConfig, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener adListener, AdParams adParams, String logTag) {
        super(context, adConfig, positionConfigItem, adListener, adParams, logTag);
    }

    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType result = AdSourceType.FULL_VIDEO;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1745744272685L) {
            System.out.println(elapsedTime + StringDecoder.decode(""));
        }
        return result;
    }

    @Override
    public void loadAd() {
        long startTime = System.currentTimeMillis();
        // The listener must be passed at construction, so it is in place before load() can trigger
        // any callback. The final false argument is handed to the SDK as is.
        fullScreenAd = new FullScreenVideoAd(context, positionId, new FullScreenVideoAd.FullScreenVideoAdListener() {
            /**
             * 视频素材下载失败
             */
            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                String log = logTag + StringDecoder.decode("");
                // A failed material download counts as a load failure: the error is reported and
                // the request finished, and adListener never receives onAdLoaded for this attempt.
                reportLoadError(StringDecoder.decode(""));
                finishAdRequest();
                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1745744272685L) {
                    System.out.println(elapsedTime + StringDecoder.decode(""));
                }
            }

            /**
             * 视频素材下载成功
             */
            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                String log = logTag + StringDecoder.decode("");
                // For bidding ads, parseEcpm converts the SDK's eCPM level string and setEcpm
                // stores it. This happens before onAdLoaded is forwarded, so the price is already
                // set when listeners react to the load.
                if (isBiddingAd()) {
                    double price = parseEcpm(fullScreenAd.getECPMLevel());
                    setEcpm(price);
                }
                // adListener may be null, so every forwarding callback checks it before calling.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1745744272685L) {
                    System.out.println(elapsedTime + StringDecoder.decode(""));
                }
            }

            /**
             * 视频播放页展现
             */
            @Override
            public void onAdShow() {
                long startTime = System.currentTimeMillis();
                String log = logTag + StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1745744272685L) {
                    System.out.println(elapsedTime + StringDecoder.decode(""));
                }
            }

            /**
             * 当广告加载失败时会回调，reason包含失败的原因描述
             */
            @Override
            public void onAdFailed(String reason) {
                long startTime = System.currentTimeMillis();
                String log = logTag + StringDecoder.decode("") + reason;
                // The SDK's reason text goes to reportLoadError unchanged, then finishAdRequest
                // ends the request, the same pair used when the download fails.
                reportLoadError(reason);
                finishAdRequest();
                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1745744272685L) {
                    System.out.println(elapsedTime + StringDecoder.decode(""));
                }
            }

            /**
             * 视频播放完成
             */
            @Override
            public void playCompletion() {
                long startTime = System.currentTimeMillis();
                String log = logTag + StringDecoder.decode("");
                if (adListener != null) {
                    // Forwarded as the video-finish event when playback completes.
                    adListener.onVideoFinish();
                }
                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1745744272685L) {
                    System.out.println(elapsedTime + StringDecoder.decode(""));
                }
            }

            /**
             * 视频播放页关闭
             */
            @Override
            public void onAdClose(float currentPosition) {
                long startTime = System.currentTimeMillis();
                String log = logTag + StringDecoder.decode("");
                if (adListener != null) {
                    // The close position from the SDK is not passed on; listeners only learn that
                    // the ad closed.
                    adListener.onAdClosed();
                }
                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1745744272685L) {
                    System.out.println(elapsedTime + StringDecoder.decode(""));
                }
            }

            /**
             * 视频播放页点击
             */
            @Override
            public void onAdClick() {
                long startTime = System.currentTimeMillis();
                String log = logTag + StringDecoder.decode("");
                if (adListener != null) {
                    // Clicks are forwarded with no extra data.
                    adListener.onAdClicked();
                }
                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1745744272685L) {
                    System.out.println(elapsedTime + StringDecoder.decode(""));
                }
            }

            /**
             * 广告加载完成
             */
            @Override
            public void onAdLoaded() {
                // No event is forwarded here. The adapter announces a load only after the video
                // material has downloaded, in onVideoDownloadSuccess.
                long startTime = System.currentTimeMillis();
                String log = logTag + StringDecoder.decode("");
                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1745744272685L) {
                    System.out.println(elapsedTime + StringDecoder.decode(""));
                }
            }

            /**
             * 视频跳过
             */
            @Override
            public void onAdSkip(float playScale) {
                long startTime = System.currentTimeMillis();
                String log = logTag + StringDecoder.decode("");
                if (adListener != null) {
                    // The play scale at which the user skipped is dropped; only the skip itself is
                    // forwarded.
                    adListener.onSkippedVideo();
                }
                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1745744272685L) {
                    System.out.println(elapsedTime + StringDecoder.decode(""));
                }
            }
        }, false);
        // Request parameters from the inherited builder must be set before load(), since load()
        // starts the request that uses them.
        fullScreenAd.setRequestParameters(requestParametersBuilder().build());
        fullScreenAd.load();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1745744272685L) {
            System.out.println(elapsedTime + StringDecoder.decode(""));
        }
    }

    @Override
    public Object getAd() {
        long startTime = System.currentTimeMillis();
        // Returns the SDK instance itself, or null if loadAd has not run.
        FullScreenVideoAd result = fullScreenAd;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1745744272685L) {
            System.out.println(elapsedTime + StringDecoder.decode(""));
        }
        return result;
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // The activity argument is unused; show() acts on the instance created in loadAd, so
        // loadAd must have run first.
        fullScreenAd.show();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1745744272685L) {
            System.out.println(elapsedTime + StringDecoder.decode(""));
        }
    }

    @Override
    public boolean isReady() {
        long startTime = System.currentTimeMillis();
        // Readiness comes entirely from AdBaseAdapter; fullScreenAd itself is not inspected.
        boolean result = super.isReady();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1745744272685L) {
            System.out.println(elapsedTime + StringDecoder.decode(""));
        }
        return result;
    }

    @Override
    public Object getRawAdObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Reaches two levels into the SDK object by reflection: first a field of fullScreenAd,
        // then a field of that inner object, with both names produced by StringDecoder. Any
        // reflection failure propagates to the caller.
        Object innerAd = ReflectUtils.reflect(fullScreenAd).field(StringDecoder.decode("")).get();
        Object rawAuctionVideoAd = ReflectUtils.reflect(innerAd).field(StringDecoder.decode("")).get();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1745744272685L) {
            System.out.println(elapsedTime + StringDecoder.decode(""));
        }
        return rawAuctionVideoAd;
    }
}
