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

public class BaiduNativeFeedAd2 extends AdBaseAdapter {

    public NativeResponse nativeResponse;
    public final BaiduNativeManager nativeManager;

    public BaiduNativeFeedAd2(Context context, AdConfig adConfig, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener adListener2, AdParams adParams, String str) {
        super(context, adConfig, positionConfigItem, adListener2, adParams, str);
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
        int height = (int) (screenWidth / 1.7777778f);
        RequestParameters build = requestParametersBuilder().setWidth(screenWidth).setHeight(height).build();
        this.nativeManager.loadFeedAd(build, new BaiduNativeManager.FeedAdListener() {
            @Override // com.baidu.mobads.sdk.api.BaiduNativeManager.FeedAdListener
            public void onNativeLoad(List<NativeResponse> list) {
                StringDecoder.decode("");
                if (list == null || list.size() == 0) {
                    String decode = StringDecoder.decode("");
                    BaiduNativeFeedAd2.this.reportLoadError(decode);
                    BaiduNativeFeedAd2.this.finishAdRequest();
                    return;
                }
                BaiduNativeFeedAd2.this.nativeResponse = list.get(0);
                if (BaiduNativeFeedAd2.this.isBiddingAd()) {
                    BaiduNativeFeedAd2.this.setEcpm(BaiduNativeFeedAd2.this.parseEcpm(BaiduNativeFeedAd2.this.nativeResponse.getECPMLevel()));
                }
                BaiduNativeFeedAd2.this.adPresenter = new NativeAdPresenter(BaiduNativeFeedAd2.this.context, BaiduNativeFeedAd2.this.nativeResponse, BaiduNativeFeedAd2.this.adListener);
                ((XAdNativeResponse) BaiduNativeFeedAd2.this.nativeResponse).preloadVideoMaterial();
                if (BaiduNativeFeedAd2.this.adListener != null) {
                    BaiduNativeFeedAd2.this.adListener.onAdLoaded();
                }
            }

            @Override // com.baidu.mobads.sdk.api.BaiduNativeManager.FeedAdListener
            public void onNoAd(int i, String str) {
                String str2 = i + StringDecoder.decode("") + str;
                StringDecoder.decode("");
                BaiduNativeFeedAd2.this.reportLoadError(str2);
                BaiduNativeFeedAd2.this.finishAdRequest();
            }

            @Override // com.baidu.mobads.sdk.api.BaiduNativeManager.FeedAdListener
            public void onNativeFail(int i, String str) {
                String str2 = i + StringDecoder.decode("") + str;
                StringDecoder.decode("");
                BaiduNativeFeedAd2.this.reportLoadError(str2);
                BaiduNativeFeedAd2.this.finishAdRequest();
            }

            @Override // com.baidu.mobads.sdk.api.BaiduNativeManager.FeedAdListener
            public void onVideoDownloadSuccess() {
                StringDecoder.decode("");
            }

            @Override // com.baidu.mobads.sdk.api.BaiduNativeManager.FeedAdListener
            public void onLpClosed() {
                StringDecoder.decode("");
            }

            @Override // com.baidu.mobads.sdk.api.BaiduNativeManager.FeedAdListener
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
        AdParams adParams = this.adParams;
        if (adParams == null || adParams.getSlotConfig() == null) {
            reportLoadError(StringDecoder.decode(""));
            finishAdRequest();
            return;
        }
        AdPresenter adPresenter = this.adPresenter;
        if (adPresenter != null) {
            if (adPresenter instanceof NativeAdPresenter) {
                ((NativeAdPresenter) adPresenter).bindActivity(activity);
            }
            this.adPresenter.setAction(new AdAction(this.adListener, null) {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                }
            });
        }
        markShown();
    }

    // Reads an internal field of the native response by reflection.
    @Override
    public Object getRawAdObject() throws Throwable {
        return ReflectUtils.reflect(this.nativeResponse).field(StringDecoder.decode("")).get();
    }

    @Override
    public boolean isBiddingSupported() {
        return true;
    }
}
