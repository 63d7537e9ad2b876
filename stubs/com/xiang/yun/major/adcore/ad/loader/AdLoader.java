// Stand-in for the mediation SDK's loader base (not served): the part it reads of every ad source loader.
package com.xiang.yun.major.adcore.ad.loader;

import unnamed.AdConfig;

public abstract class AdLoader {
    protected final AdConfig adConfig;

    protected AdLoader(AdConfig adConfig) {
        this.adConfig = adConfig;
    }

    public AdConfig getAdConfig() {
        return adConfig;
    }

    public int getSourceId() {
        return adConfig.getSourceId();
    }
}
