/*
 * Handles the reply to the order request that QuatetiaAdHelper.showAd sends. On success it posts a
 * ShowAdForOrder holding this callback and the returned JSON through UiThread. On error it passes
 * the localized message to the stored state listener's onLoadError.
 */
package com.quatetia.ad;

import android.app.Activity;

import com.quatetia.sdk.network.HttpRequest;

import quatetia.RequestCallback;
import quatetia.UiThread;

import org.json.JSONObject;

public class AdOrderCallback implements RequestCallback {
    public final Activity activity;
    public final String tradeId;

    public AdOrderCallback(Activity activity, String tradeId){

        this.activity = activity;
        this.tradeId = tradeId;
    }

    @Override
    public void onStart(HttpRequest httpRequest) {

    }

    @Override
    public void onSuccess(HttpRequest httpRequest, JSONObject jsonObject) {

        // in ui thread
        UiThread.post(new ShowAdForOrder(this, jsonObject));
    }

    @Override
    public void onError(HttpRequest httpRequest, Exception e) {

        QuatetiaAdHelper.getListener().onLoadError(e.getLocalizedMessage());
    }
}
