package com.quatetia.ad;

/**
 * Runs on the UI thread once the ad SDK is initialized: loads the rewarded ad for the parent's
 * unit id.
 */
public class QuatetiaAdHelper$1$1 implements Runnable {

    final public QuatetiaAdHelper$1 parent;

    public QuatetiaAdHelper$1$1(QuatetiaAdHelper$1 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        QuatetiaAdHelper.loadRewardedAd(parent.context, parent.productId);
    }
}
