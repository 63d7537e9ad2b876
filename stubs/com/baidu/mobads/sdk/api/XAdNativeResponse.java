// Stand-in for Baidu's ad SDK (not served, no network): a native ad with the price the stand-in server bids.
package com.baidu.mobads.sdk.api;

public class XAdNativeResponse implements NativeResponse {
    // The stand-in server's bid, as Baidu's ECPM level string
    public static String ecpmLevel = "0";
    public boolean videoPreloaded;

    @Override
    public String getECPMLevel() {
        return ecpmLevel;
    }

    public void preloadVideoMaterial() {
        videoPreloaded = true;
    }
}
