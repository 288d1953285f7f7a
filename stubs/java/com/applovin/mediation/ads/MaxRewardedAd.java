/*
 * Stand-in for AppLovin MAX's rewarded ad, one per unit id. loadAd makes it ready at once;
 * showAd plays a watched ad: displayed, revenue paid, user rewarded, hidden.
 */
package com.applovin.mediation.ads;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Every callback runs on the caller's thread before loadAd or showAd returns, whereas MAX calls
 * back later, once loading or viewing ends.
 */
public class MaxRewardedAd {

    public static final Map<String, MaxRewardedAd> instances = new HashMap<>();

    public final MaxAd ad;
    public boolean ready;
    public MaxRewardedAdListener listener;
    public MaxAdRevenueListener revenueListener;

    public MaxRewardedAd(String adUnitId) {
        ad = new MaxAd(adUnitId);
    }

    public static MaxRewardedAd getInstance(String adUnitId, Context context) {
        return instances.computeIfAbsent(adUnitId, MaxRewardedAd::new);
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        revenueListener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    public void loadAd() {
        ready = true;
        if (listener != null) listener.onAdLoaded(ad);
    }

    public void showAd() {
        ready = false;
        listener.onAdDisplayed(ad);
        if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
        listener.onUserRewarded(ad, new MaxReward("coins", 1));
        listener.onAdHidden(ad);
    }
}
