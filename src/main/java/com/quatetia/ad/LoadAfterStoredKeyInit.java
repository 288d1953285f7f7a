package com.quatetia.ad;

/**
 * Runs on the UI thread once the ad SDK is initialized: loads the rewarded ad for the parent's
 * unit id.
 */
public class LoadAfterStoredKeyInit implements Runnable {

    final public StoredKeyInitListener parent;

    public LoadAfterStoredKeyInit(StoredKeyInitListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        QuatetiaAdHelper.loadRewardedAd(parent.context, parent.unitId);
    }
}
