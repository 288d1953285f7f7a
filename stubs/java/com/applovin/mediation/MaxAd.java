/*
 * Stand-in for one AppLovin MAX ad impression: a rewarded ad of the stand-in network that pays a
 * fixed small revenue.
 */
package com.applovin.mediation;

/**
 * Unlike MAX, whose MaxAd describes the ad actually served, every getter here gives a fixed value,
 * such as revenue 0.004.
 */
public class MaxAd {

    public final String adUnitId;

    public MaxAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public double getRevenue() {
        return 0.004;
    }

    public String getRevenuePrecision() {
        return "estimated";
    }

    public String getAdReviewCreativeId() {
        return "";
    }

    public String getCreativeId() {
        return "";
    }

    public long getRequestLatencyMillis() {
        return 0;
    }

    public String getDspName() {
        return "";
    }

    public String getDspId() {
        return "";
    }

    public String getNetworkName() {
        return "stand-in";
    }

    public MaxAdFormat getFormat() {
        return MaxAdFormat.REWARDED;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getNetworkPlacement() {
        return adUnitId;
    }

    public String getSize() {
        return "FULL_SCREEN";
    }

    public String getWaterfall() {
        return "[stand-in]";
    }

    public String getAdValue(String key) {
        return null;
    }

    @Override
    public String toString() {
        return "MaxAd{adUnitId=" + adUnitId + ", network=" + getNetworkName() + "}";
    }
}
