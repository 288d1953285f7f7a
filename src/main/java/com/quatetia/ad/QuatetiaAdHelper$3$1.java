package com.quatetia.ad;

import com.applovin.mediation.ads.MaxRewardedAd;

import org.json.JSONObject;

/**
 * Runs on the UI thread once the server accepted the ad order: shows the shared rewarded ad with
 * listeners that report this order.
 */
public class QuatetiaAdHelper$3$1 implements Runnable {

    final public QuatetiaAdHelper$3 outer;
    final public JSONObject answer;

    public QuatetiaAdHelper$3$1(QuatetiaAdHelper$3 outer, JSONObject answer) {
        this.outer = outer;
        this.answer = answer;
    }

    @Override
    public void run() {
        MaxRewardedAd rewardedAd = QuatetiaAdHelper.getRewardedAd();
        rewardedAd.setListener(new QuatetiaAdHelper$3$1$2_(this, QuatetiaAdHelper.getProductId(), answer.optString("extra"), outer.tradeId));
        rewardedAd.setRevenueListener(new QuatetiaAdHelper$3$1$1(this));
        rewardedAd.showAd();
    }
}
