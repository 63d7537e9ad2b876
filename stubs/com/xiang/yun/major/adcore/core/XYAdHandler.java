// Stand-in for the mediation SDK's ad handler (not served, no network): a load succeeds for a live
// activity and fails for a finishing one; a shown ad has nothing to display, so it closes at once.
package com.xiang.yun.major.adcore.core;

import android.app.Activity;

import com.xiang.yun.common.base.common.ad.XYAdRequest;

import unnamed.AdListener;

public class XYAdHandler {
    private final Activity activity;
    private final AdListener listener;
    private boolean loaded;
    private boolean destroyed;

    public XYAdHandler(Activity activity, XYAdRequest request, Object params, AdListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    // load
    public void o000oooO() {
        if (destroyed) {
            return;
        }
        if (activity.isFinishing()) {
            listener.onAdFailed("activity is finishing");
            return;
        }
        loaded = true;
        listener.onAdLoaded();
    }

    // show
    public void o0O0o0o(Activity activity) {
        if (!loaded || destroyed) {
            return;
        }
        loaded = false;
        listener.onAdShowed();
        listener.onAdClosed();
    }

    // destroy
    public void oo0OoO0() {
        destroyed = true;
    }
}
