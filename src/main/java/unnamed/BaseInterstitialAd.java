/*
 * A base for interstitial adapters that build a KsScene from the position id.
 */
package unnamed;

import android.content.Context;

import com.kwad.sdk.api.KsScene;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

public abstract class BaseInterstitialAd extends AdBaseAdapter {

    public BaseInterstitialAd(Context context, AdConfig adConfig, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener adListener, AdParams adParams, String logTag) {
        super(context, adConfig, positionConfigItem, adListener, adParams, logTag);
    }

    /**
     * Parses the position id as a long, so "7" gives 7, while an empty or non-numeric id throws
     * NumberFormatException.
     */
    public KsScene.Builder createSceneBuilder() {
        return new KsScene.Builder(Long.parseLong(positionId));
    }
}
