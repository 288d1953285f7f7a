/*
 * Reacts to each paid-revenue report from the MAX SDK for an ad shown for an order. It sends the
 * ad's details, built by QuatetiaAdHelper.getMap from the order's activity and trade id, to the
 * server. It records the revenue with EventTracker and, when one is present, with the analytics
 * sink. It then adds the revenue to a cached running total, which is reported once it reaches
 * 0.01.
 */
package com.quatetia.ad;

import android.os.Bundle;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.quatetia.sdk.network.HttpRequest;
import com.quatetia.sdk.network.HttpRequestFactory;

import quatetia.Analytics;
import quatetia.AnalyticsSink;
import quatetia.CacheStore;
import quatetia.EventTracker;

import java.util.HashMap;
import java.util.Map;

public class AdRevenueReporter implements MaxAdRevenueListener{

    final public ShowAdForOrder parent;

    public AdRevenueReporter(ShowAdForOrder parent){

        this.parent = parent;
    }

    @Override
    public void onAdRevenuePaid(MaxAd maxAd) {

        // Do stuff with the ad revenue data reported to Max.

        AnalyticsSink sink = Analytics.getInstance().getSink();

        // The order callback reached through parent supplies the activity and trade id for the
        // server payload.
        AdOrderCallback order = parent.order;
        HttpRequest request = HttpRequestFactory.createRequest("sdkUserAdRevenue", QuatetiaAdHelper.getMap(order.activity, maxAd, order.tradeId));

        request.start();

        double revenue = maxAd.getRevenue();
        String networkName = maxAd.getNetworkName();
        String format = maxAd.getFormat().getLabel();

        String adUnitId = maxAd.getAdUnitId();

        Bundle bundle = new Bundle();
        bundle.putDouble("value", revenue);
        bundle.putString("currency", "USD");

        bundle.putString("ad_platform", "appLovin");
        bundle.putString("ad_source", networkName);
        bundle.putString("ad_format", format);

        bundle.putString("ad_unit_name", adUnitId);

        // The same six key/value pairs go into the Bundle for the sink and into this map for
        // EventTracker, so a field added to one belongs in the other as well.
        Map<String, Object> map = new HashMap<>();
        map.put("value", revenue);
        map.put("currency", "USD");
        map.put("ad_platform", "appLovin");
        map.put("ad_source", networkName);
        map.put("ad_format", format);
        map.put("ad_unit_name", adUnitId);

        /// --- EventTracker
        EventTracker.track("Ad_Impression_Revenue", map);

        EventTracker.track("sdkUserAdRevenue", map);

        if (sink != null) {

            sink.logEvent("ad_impression", bundle);
            sink.logEvent("Ad_Impression_Revenue", bundle);

            sink.logEvent("sdkUserAdRevenue", bundle);
        }

        final String TROAS_CACHE_KEY = "TaichiTroasCache";
        float cacheRoas = CacheStore.getFloat(TROAS_CACHE_KEY, 0f);

        // Compound assignment narrows the double sum to float. Example: a cached 0.004 plus 0.003
        // gives 0.007, which is below 0.01 and is stored. A further 0.005 makes 0.012, which takes
        // the else branch.
        cacheRoas += revenue;

        if (cacheRoas < 0.01f) {

            CacheStore.putFloat(TROAS_CACHE_KEY, cacheRoas);

        } else {

            Bundle bundleT = new Bundle();
            bundleT.putDouble("value", cacheRoas);
            bundleT.putString("currency", "USD");

            Map<String, Object> mapR = new HashMap<>();
            mapR.put("value", cacheRoas);
            mapR.put("currency", "USD");

            // --- analyse
            if (sink != null) {

                sink.logEvent("Total_Ads_Revenue_001", bundleT);
                // --- EventTracker
                EventTracker.track("Total_Ads_Revenue_001", mapR);
                // Reset the cache
                CacheStore.putFloat(TROAS_CACHE_KEY, 0f);
            }
        }
    }
}
