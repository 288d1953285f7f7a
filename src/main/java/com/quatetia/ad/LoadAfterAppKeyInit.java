package com.quatetia.ad;

/**
 * Runs on the UI thread once the ad SDK is initialized: loads the rewarded ad for the parent's
 * unit id.
 */
public class LoadAfterAppKeyInit implements Runnable {

    final public AppKeyInitListener parent;

    public LoadAfterAppKeyInit(AppKeyInitListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        QuatetiaAdHelper.loadRewardedAd(parent.context, parent.unitId);
    }
}
