package com.quatetia.ad;

import com.applovin.mediation.ads.MaxRewardedAd;

import org.json.JSONObject;

/**
 * Runs on the UI thread once the server accepted the ad order: shows the shared rewarded ad with
 * listeners that report this order.
 */
public class ShowAdForOrder implements Runnable {

    final public AdOrderCallback order;
    final public JSONObject answer;

    public ShowAdForOrder(AdOrderCallback order, JSONObject answer) {
        this.order = order;
        this.answer = answer;
    }

    @Override
    public void run() {
        MaxRewardedAd rewardedAd = QuatetiaAdHelper.getRewardedAd();
        rewardedAd.setListener(new RewardedAdOrderListener(this, QuatetiaAdHelper.getProductId(), answer.optString("extra"), order.tradeId));
        rewardedAd.setRevenueListener(new AdRevenueReporter(this));
        rewardedAd.showAd();
    }
}
