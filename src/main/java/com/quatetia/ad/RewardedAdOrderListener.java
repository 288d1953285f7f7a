/*
 * Receives the MAX rewarded-ad lifecycle for one order and holds the product id, extra and trade
 * id it reports with. Load failure, display, click, reward and dismissal each send a server event,
 * log to the analytics sink and record with EventTracker. Failure, reward and click also notify
 * the state listener held by QuatetiaAdHelper. A load failure schedules a delayed
 * RetryLoadRewardedAd, and closing an ad or failing to display one starts loading the next into
 * the shared rewarded ad.
 */
package com.quatetia.ad;

import android.os.Bundle;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.quatetia.sdk.network.HttpRequestFactory;

import quatetia.Analytics;
import quatetia.EventTracker;
import quatetia.UiThread;

import java.util.HashMap;
import java.util.Map;

public class RewardedAdOrderListener implements MaxRewardedAdListener{

    public final String extra;
    public final String tradeId;
    public final String productId;
    public final ShowAdForOrder parent;

    public RewardedAdOrderListener(ShowAdForOrder parent, String productId, String extra, String tradeId){

        this.parent = parent;
        this.extra = extra;
        this.tradeId = tradeId;
        this.productId = productId;
    }

    /**
     * A successful load clears the failure count, so the next failure's retry delay starts again
     * at 2.
     */
    @Override
    public void onAdLoaded(final MaxAd ad) {

        // Rewarded ad is ready to be shown. rewardedAd.isReady() will now return 'true'.
        // Reset retry attempt
        QuatetiaAdHelper.setRetryCount(0);
    }


    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError errorCode) {


        // AdNetworkName is fixed to unknown because a failed load supplies no MaxAd to read it
        // from. The bundle for the sink leaves out the error and network name.
        Map<String, Object> params2 = new HashMap<>();
        params2.put("productId", productId);
        params2.put("extra", extra);
        params2.put("tradeId", tradeId);
        params2.put("error", errorCode.getMessage());
        params2.put("AdNetworkName", "unknown");

        com.quatetia.sdk.network.HttpRequest httpRequest = HttpRequestFactory.createEventRequest("AdFail", params2);
        httpRequest.start();

        Bundle bundle = new Bundle();
        bundle.putString("productId", productId);
        bundle.putString("extra", extra);
        bundle.putString("tradeId", tradeId);

        Analytics.getInstance().getSink().logEvent("AdFail", bundle);
        EventTracker.track("AdFail", params2);

        QuatetiaAdHelper.getListener().onLoadError(errorCode.getMessage());

        // Rewarded ad failed to load.
        // Retry with an exponentially growing delay, capped at 2^6.
        QuatetiaAdHelper.incrementRetryCount();
        // The failure is counted before the count is read, which gives delays of 2, 4, 8, 16, 32
        // and 64 for failures one to six. Every later failure also gets 64 until onAdLoaded resets
        // the count to 0.
        double delay = Math.pow(2, Math.min(6, QuatetiaAdHelper.getRetryCount()));

        // The double is truncated to an int for UiThread.postDelayed; every value above is a whole
        // power of two, so nothing is lost.
        UiThread.postDelayed(new RetryLoadRewardedAd(this), (int)delay);


    }

    @Override
    public void onUserRewarded(final MaxAd ad, final MaxReward reward) {
// Rewarded ad was displayed and user should receive the reward.
        Log.d("QuatetiaAd", "The user earned the reward.");

        // Amount and label come from the MaxReward. The server and EventTracker also get the ad's
        // network name, which the bundle omits.
        int rewardAmount = reward.getAmount();
        Log.d("QuatetiaAd", "rewardAmount=" + rewardAmount);

        String rewardType = reward.getLabel();
        Log.d("QuatetiaAd", "rewardType=" + rewardType);

        Map<String, Object> params = new HashMap<>();
        params.put("productId", productId);
        params.put("extra", extra);
        params.put("amount", rewardAmount);
        params.put("tradeId", tradeId);
        params.put("type", rewardType);
        params.put("AdNetworkName", ad.getNetworkName());

        com.quatetia.sdk.network.HttpRequest httpRequest = HttpRequestFactory.createEventRequest("AdReward", params);
        httpRequest.start();

        Bundle bundle = new Bundle();
        bundle.putString("productId", productId);
        bundle.putString("extra", extra);
        bundle.putInt("amount", rewardAmount);
        bundle.putString("tradeId", tradeId);
        bundle.putString("type", rewardType);

        Analytics.getInstance().getSink().logEvent("AdReward", bundle);
        EventTracker.track("AdReward", params);

        // The state listener is told only the product id, not the amount or type.
        QuatetiaAdHelper.getListener().onReward(productId);
    }

    /**
     * Display reports AdPresent but calls no state listener method.
     */
    @Override
    public void onAdDisplayed(final MaxAd ad) {

        // Ad displayed


        Map<String, Object> params = new HashMap<>();
        params.put("productId", productId);
        params.put("extra", extra);
        params.put("tradeId", tradeId);
        params.put("AdNetworkName", ad.getNetworkName());

        com.quatetia.sdk.network.HttpRequest httpRequest = HttpRequestFactory.createEventRequest("AdPresent", params);
        httpRequest.start();

        Bundle bundle = new Bundle();
        bundle.putString("productId", productId);
        bundle.putString("extra", extra);
        bundle.putString("tradeId", tradeId);

        Analytics.getInstance().getSink().logEvent("AdPresent", bundle);
        EventTracker.track("AdPresent", params);

    }

    @Override
    public void onAdClicked(final MaxAd ad) {

        // Ad clicked


        Map<String, Object> params = new HashMap<>();
        params.put("productId", productId);
        params.put("extra", extra);
        params.put("tradeId", tradeId);
        params.put("AdNetworkName", ad.getNetworkName());

        com.quatetia.sdk.network.HttpRequest httpRequest = HttpRequestFactory.createEventRequest("AdClicked", params);
        httpRequest.start();

        Bundle bundle = new Bundle();
        bundle.putString("productId", productId);
        bundle.putString("extra", extra);
        bundle.putString("tradeId", tradeId);

        Analytics.getInstance().getSink().logEvent("AdClicked", bundle);
        EventTracker.track("AdClicked", params);

        QuatetiaAdHelper.getListener().onAdClicked();

    }

    /**
     * Dismissal reports AdDismiss and then starts loading a fresh ad into the shared instance, so
     * isReady can become true again for the next showAd call.
     */
    @Override
    public void onAdHidden(final MaxAd ad) {

        // Ad closed


        Map<String, Object> params = new HashMap<>();
        params.put("productId", productId);
        params.put("extra", extra);
        params.put("tradeId", tradeId);
        params.put("AdNetworkName", ad.getNetworkName());

        com.quatetia.sdk.network.HttpRequest httpRequest = HttpRequestFactory.createEventRequest("AdDismiss", params);
        httpRequest.start();

        Bundle bundle = new Bundle();
        bundle.putString("productId", productId);
        bundle.putString("extra", extra);
        bundle.putString("tradeId", tradeId);

        Analytics.getInstance().getSink().logEvent("AdDismiss", bundle);
        EventTracker.track("AdDismiss", params);



        // Load the next ad
        QuatetiaAdHelper.getRewardedAd().loadAd();


    }

    /**
     * Unlike the other handlers, this one sends no event and calls no state listener method; it
     * only reloads the shared ad.
     */
    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {

        // Ad failed to display; load the next ad
        QuatetiaAdHelper.getRewardedAd().loadAd();
    }

}
