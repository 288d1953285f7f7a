package com.quatetia.ad;

/**
 * The delayed retry after a failed load: loads the shared rewarded ad again.
 */
public class RetryLoadRewardedAd implements Runnable {

    final public RewardedAdOrderListener parent;

    public RetryLoadRewardedAd(RewardedAdOrderListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        QuatetiaAdHelper.getRewardedAd().loadAd();
    }
}
