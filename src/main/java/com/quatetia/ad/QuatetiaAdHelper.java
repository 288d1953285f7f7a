/*
 * Static entry point for rewarded ads through AppLovin MAX. One of the init overloads starts the
 * SDK with either a key read from CacheStore or a key passed in, and its init listener takes over
 * once the SDK is ready. showAd then checks the shared rewarded ad, reports an AdStart event and
 * sends an order request whose AdOrderCallback continues the flow. The static ad, listener,
 * product id, retry count and init flag are read by the listeners and callbacks in this package.
 */
package com.quatetia.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.quatetia.sdk.network.HttpRequest;
import com.quatetia.sdk.network.HttpRequestFactory;
import com.facebook.ads.AdSettings;

import quatetia.Analytics;
import quatetia.CacheStore;
import quatetia.DebugLog;
import quatetia.EventTracker;

import java.util.HashMap;
import java.util.Map;

public class QuatetiaAdHelper {

    /**
     * Set by loadRewardedAd and null until it runs. showAd and the load listener's hidden and
     * display-failed handlers use this one instance.
     */
    public static MaxRewardedAd rewardedAd;

    public static QuatetiaAdStateListener listener = null;
    public static String productId = null;
    /**
     * Count of consecutive load failures. RewardedAdOrderListener increments it on each failure to
     * grow the retry delay and sets it back to 0 when an ad loads.
     */
    public static int retryCount = 0;

    /**
     * Flattens the ad's revenue, network, creative, size, waterfall and country data into
     * string-keyed entries for the sdkUserAdRevenue request. ad_ad_value is the ad's value looked
     * up under the trade id.
     */
    public static Map<String, Object> getMap(Context context, MaxAd maxAd, String tradeId) {
        double revenue = maxAd.getRevenue();
        String revenuePrecision = maxAd.getRevenuePrecision();
        String reviewCreativeId = maxAd.getAdReviewCreativeId();
        String creativeId = maxAd.getCreativeId();
        String requestLatencyMillis = String.valueOf(maxAd.getRequestLatencyMillis());
        String dspName = maxAd.getDspName();
        String dspId = maxAd.getDspId();
        String networkName = maxAd.getNetworkName();
        String format = maxAd.getFormat().getLabel();
        String adUnitId = maxAd.getAdUnitId();
        String placement = maxAd.getNetworkPlacement();
        String maxAdSize = maxAd.getSize().toString();

        String waterFall = maxAd.getWaterfall().toString();

        String adValue = maxAd.getAdValue(tradeId);

        // The country code is read from the SDK configuration of the instance for this context.
        AppLovinSdk appLovinSdk = AppLovinSdk.getInstance(context);

        String countryCode = appLovinSdk.getConfiguration().getCountryCode();

        Map<String, Object> map = new HashMap<>();

        map.put("ad_whole_object", maxAd.toString());

        map.put("ad_revenue", revenue);
        map.put("ad_unit_id", adUnitId);
        map.put("ad_format", format);
        map.put("ad_network_name", networkName);
        map.put("ad_network_placement", placement);
        map.put("ad_revenue_precision", revenuePrecision);
        map.put("ad_review_creative_id", reviewCreativeId);
        map.put("ad_request_latency_millis", requestLatencyMillis);

        map.put("ad_dsp_name", dspName);
        map.put("ad_dsp_id", dspId);
        map.put("ad_creative_id", creativeId);
        map.put("ad_size", maxAdSize);

        map.put("ad_water_fall", waterFall);

        map.put("ad_ad_value", adValue);

        map.put("ad_country_code", countryCode);

        return map;
    }

    public  static int setRetryCount(int value){

        return retryCount = value;
    }

    public static int getRetryCount(){
        return retryCount;
    }

    // Returns the count before it was incremented.
    public static int incrementRetryCount() {

        return retryCount++;
    }

    public static void loadAd2(Context context, String unitId){
        loadRewardedAd(context, unitId);
    }

    public static MaxRewardedAd getRewardedAd(){

        return rewardedAd;
    }

    public static QuatetiaAdStateListener getListener() {
        return listener;
    }

    public static String getProductId() {
        return productId;
    }

    /**
     * Initializes with the SDK key stored in CacheStore under maxSdkKey. The shared inited flag
     * lets only the first call of either overload take effect, so later calls leave the product id
     * and listener unchanged.
     */
    public static void init(Context context, String unitId, QuatetiaAdStateListener listener) {

        if (inited) {
            return;
        }

        inited = true;
        productId = unitId;
        QuatetiaAdHelper.listener = listener;

        DebugLog.log("init applovin...");

        String sdkKey = CacheStore.getString("maxSdkKey");

        // set a blank String array if you haven't enable limit data usage
        AdSettings.setDataProcessingOptions(new String[] {});

        // Verbose logging follows DebugLog.verbose, and the builder selects the max mediation
        // provider before initialize hands control to StoredKeyInitListener.
        AppLovinSdk.getInstance(context).getSettings().setVerboseLogging(DebugLog.verbose);
        AppLovinSdkInitializationConfiguration initConfig = AppLovinSdkInitializationConfiguration.builder(sdkKey, context).setMediationProvider("max").build();
        AppLovinSdk.getInstance(context).initialize(initConfig, new StoredKeyInitListener(context, unitId));
    }

    /**
     * Same sequence as the overload above, but the key comes from the caller and
     * AppKeyInitListener is the callback.
     */
    public static void init(Context context,String appKey, String unitId, QuatetiaAdStateListener listener) {

        if (inited) {
            return;
        }

        inited = true;
        productId = unitId;
        QuatetiaAdHelper.listener = listener;

        DebugLog.log("init applovin...");

        // set a blank String array if you haven't enable limit data usage
        AdSettings.setDataProcessingOptions(new String[] {});

        AppLovinSdk.getInstance(context).getSettings().setVerboseLogging(DebugLog.verbose);
        AppLovinSdkInitializationConfiguration initConfig = AppLovinSdkInitializationConfiguration.builder(appKey, context).setMediationProvider("max").build();
        AppLovinSdk.getInstance(context).initialize(initConfig, new AppKeyInitListener(context, unitId));
    }

    /**
     * Replaces the shared rewardedAd with the instance for this unit id and starts loading it;
     * isReady turns true only once loading succeeds.
     */
    public static void loadRewardedAd(Context context, String unitId) {
        // Create a MaxRewardedAd object
        rewardedAd = MaxRewardedAd.getInstance(unitId, context);
        rewardedAd.loadAd();
    }

    /**
     * Refuses to show, reporting through onLoadError, when no ad has been created or none is
     * ready. Otherwise it tells the listener that loading has begun, reports AdStart to the
     * server, the analytics sink and EventTracker, and sends the order request. The flow continues
     * in the AdOrderCallback reply.
     */
    public static void showAd(Activity context, String tradeId,  String extra) {

        if (rewardedAd == null) {
            Log.d("eskufun_ad", "ad is not inited, please try again later");
            listener.onLoadError("ad is not initialized, please try again later");
            return;
        }

        if (!rewardedAd.isReady()) {
            Log.d("eskufun_ad", "ad is loading, please try again later");
            listener.onLoadError("ad is loading, please try again later");
            return;
        }

        listener.onLoading();

        Map<String, Object> params = new HashMap<>();
        params.put("productId", productId);
        params.put("extra", extra);

        HttpRequest httpRequest = HttpRequestFactory.createEventRequest("AdStart", params);
        httpRequest.start();

        Bundle bundle = new Bundle();
        bundle.putString("productId", productId);

        Analytics.getInstance().getSink().logEvent("AdStart", bundle);
        EventTracker.track("AdStart", params);

        // create request
        HttpRequest request = HttpRequestFactory.createRequest(productId, extra);
        // set call back
        request.setCallback(new AdOrderCallback(context, tradeId));

        request.start();

    }

    /**
     * Checked and set at the start of both init overloads.
     */
    static public boolean inited = false;
}
