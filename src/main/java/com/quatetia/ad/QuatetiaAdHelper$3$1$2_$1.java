package com.quatetia.ad;

/**
 * The delayed retry after a failed load: loads the shared rewarded ad again.
 */
public class QuatetiaAdHelper$3$1$2_$1 implements Runnable {

    final public QuatetiaAdHelper$3$1$2_ parent;

    public QuatetiaAdHelper$3$1$2_$1(QuatetiaAdHelper$3$1$2_ parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        QuatetiaAdHelper.getRewardedAd().loadAd();
    }
}
