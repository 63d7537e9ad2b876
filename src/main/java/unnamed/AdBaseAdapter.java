/*
 * Holds what every ad source adapter shares: the position's id and audio type copied from its
 * config item at construction, the listener that hears its events, and the shown, finished and
 * ecpm state. Subclasses load through loadAd, return the loaded object from getAd, and call
 * reportLoadError and then finishAdRequest when a load fails. showAd ends with markShown, after
 * which isReady is false. Bidding adapters parse the SDK's price with parseEcpm and store it with
 * setEcpm.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.global.AdSourceType;

import java.util.Map;

// The base of an ad source's adapter: what it is given, and what it reports back.
public abstract class AdBaseAdapter extends AdLoader {
    public final Context context;
    public final PositionConfigBean.PositionConfigItem positionConfigItem;
    public final AdListener adListener;
    public final AdParams adParams;
    public final String logTag;
    public final String positionId;
    public final int audioType;
    public AdPresenter adPresenter;
    public Map<String, Object> mediaExtraInfo;
    public double ecpm;
    public boolean shown;
    public boolean finished;

    /**
     * positionConfigItem must not be null, since its adId and audioType are read here.
     */
    public AdBaseAdapter(Context context, AdConfig adConfig, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener adListener, AdParams adParams, String logTag) {
        super(adConfig);
        this.context = context;
        this.positionConfigItem = positionConfigItem;
        this.adListener = adListener;
        this.adParams = adParams;
        this.logTag = logTag;
        this.positionId = positionConfigItem.adId;
        this.audioType = positionConfigItem.audioType;
    }

    public abstract AdSourceType getAdSourceType();

    public abstract void loadAd();

    public abstract void showAd(Activity activity);

    public Object getAd() {
        return null;
    }

    @Nullable
    public Object getRawAdObject() throws Throwable {
        return null;
    }

    public boolean isBiddingSupported() {
        return false;
    }

    public boolean isBiddingAd() {
        return positionConfigItem.bidding;
    }

    /**
     * False until a load gives getAd a value, and always false once markShown has run, even while
     * the ad object is still held.
     */
    public boolean isReady() {
        return !shown && getAd() != null;
    }

    public RequestParameters.Builder requestParametersBuilder() {
        return new RequestParameters.Builder();
    }

    /**
     * Does nothing without a listener, and it does not set finished, so callers follow it with
     * finishAdRequest.
     */
    public void reportLoadError(String message) {
        if (adListener != null) {
            adListener.onAdFailed(message);
        }
    }

    // The load request is over; nothing more comes of it.
    public void finishAdRequest() {
        finished = true;
    }

    /**
     * For example, "350" gives 350.0, while null or "abc" give 0, so a missing price reads as zero
     * instead of failing the load.
     */
    public double parseEcpm(String ecpmLevel) {
        try {
            return Double.parseDouble(ecpmLevel);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    public void markShown() {
        shown = true;
        if (adListener != null) {
            adListener.onAdShowed();
        }
    }

    /**
     * Posts to the main looper even when called on the main thread, so the task always runs later
     * and never inline.
     */
    public void runTask(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public void setMediaExtraInfo(Map<String, Object> mediaExtraInfo) {
        this.mediaExtraInfo = mediaExtraInfo;
    }
}
