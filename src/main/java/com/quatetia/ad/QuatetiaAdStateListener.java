/*
 * Gets ad state changes; onReward gets a product id, onLoadError a message.
 */
package com.quatetia.ad;

public interface QuatetiaAdStateListener {
    void onLoading();

    void onAdRequestStarted();

    void onReward(String productId);

    void onLoadError(String message);

    void onAdClicked();
}
