/*
 * Loads one Baidu feed ad sized to the screen width and keeps the first response; on show it binds
 * that response to the activity through a NativeAdPresenter. A successful load wraps the response,
 * preloads its video and reports onAdLoaded, and parses the price for bidding positions. Failures
 * report onAdFailed and mark the request finished. showAd needs a slot in the AdParams; without
 * one it fails the same way and does not mark the ad shown.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.global.AdSourceType;

import java.util.List;

public class BaiduNativeFeedAd extends AdBaseAdapter {

    public NativeResponse nativeResponse;
    public final BaiduNativeManager nativeManager;

    public BaiduNativeFeedAd(Context context, AdConfig adConfig, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener adListener, AdParams adParams, String logTag) {
        super(context, adConfig, positionConfigItem, adListener, adParams, logTag);
        this.nativeManager = new BaiduNativeManager(context, this.positionId, true);
    }

    @Override
    public boolean isReady() {
        return super.isReady();
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    public void loadAd() {
        int screenWidth = ScreenUtils.getAppScreenWidth();
        // The height keeps a 16:9 ratio and is truncated: a screen 1080 px wide asks for 607 px.
        int height = (int) (screenWidth / 1.7777778f);
        RequestParameters requestParameters = requestParametersBuilder().setWidth(screenWidth).setHeight(height).build();
        this.nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                StringDecoder.decode("");
                // A null or empty list is handled as a failed load, reported and finished, so
                // onAdLoaded follows only a non-empty list.
                if (list == null || list.size() == 0) {
                    reportLoadError(StringDecoder.decode(""));
                    finishAdRequest();
                    return;
                }
                // Only the first response is kept, and any others in the list are dropped.
                nativeResponse = list.get(0);
                // The price is parsed only for bidding positions; otherwise ecpm keeps its
                // previous value, which is zero on a fresh adapter.
                if (isBiddingAd()) {
                    setEcpm(parseEcpm(nativeResponse.getECPMLevel()));
                }
                // The presenter is made at load time, so showAd only has to bind the activity and
                // the click action.
                adPresenter = new NativeAdPresenter(context, nativeResponse, adListener);
                ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                // A good load does not call finishAdRequest, so finished stays false after it.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onNoAd(int errorCode, String message) {
                // The failure text joins the SDK's error code and message with a decoded string
                // between them, and both failure callbacks handle it the same way.
                String error = errorCode + StringDecoder.decode("") + message;
                StringDecoder.decode("");
                reportLoadError(error);
                finishAdRequest();
            }

            @Override
            public void onNativeFail(int errorCode, String message) {
                String error = errorCode + StringDecoder.decode("") + message;
                StringDecoder.decode("");
                reportLoadError(error);
                finishAdRequest();
            }

            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.decode("");
            }

            @Override
            public void onLpClosed() {
                StringDecoder.decode("");
            }

            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
            }
        });
    }

    @Override
    public Object getAd() {
        return this.nativeResponse;
    }

    @Override
    public void showAd(Activity activity) {
        // This check runs before any binding, so a show without a slot reports through onAdFailed,
        // sets finished and never reaches markShown.
        if (adParams == null || adParams.getSlotConfig() == null) {
            reportLoadError(StringDecoder.decode(""));
            finishAdRequest();
            return;
        }
        // There is no presenter without a successful load; in that case no activity is bound, but
        // markShown below still runs.
        if (adPresenter != null) {
            if (adPresenter instanceof NativeAdPresenter) {
                ((NativeAdPresenter) adPresenter).bindActivity(activity);
            }
            // The action passes the presenter's clicks on to the same listener and carries no
            // extra.
            this.adPresenter.setAction(new AdAction(this.adListener, null) {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                }
            });
        }
        // Sets shown, which turns isReady false, and reports onAdShowed.
        markShown();
    }

    // Reads an internal field of the native response by reflection.
    @Override
    public Object getRawAdObject() throws Throwable {
        // The field name goes through StringDecoder.decode, which returns it unchanged.
        return ReflectUtils.reflect(this.nativeResponse).field(StringDecoder.decode("")).get();
    }

    @Override
    public boolean isBiddingSupported() {
        // Marks this adapter as able to bid, unlike the base class; whether a position actually
        // bids still comes from isBiddingAd.
        return true;
    }
}
