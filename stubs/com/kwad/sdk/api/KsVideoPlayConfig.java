// Stand-in for Kuaishou's ad SDK (not served): how the video plays; null sound keeps the SDK's default.
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
    public Boolean videoSoundEnable;

    public void setVideoSoundEnable(boolean enable) {
        videoSoundEnable = enable;
    }

    public static class Builder {
        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig();
        }
    }
}
