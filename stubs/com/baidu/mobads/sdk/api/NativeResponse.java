// Stand-in for Baidu's ad SDK (not served): a native ad.
package com.baidu.mobads.sdk.api;

public interface NativeResponse {
    String getECPMLevel();
}
