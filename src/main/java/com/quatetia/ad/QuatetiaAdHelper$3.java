package com.quatetia.ad;

import android.app.Activity;

import com.quatetia.sdk.network.HttpRequest;

import quatetia.RequestCallback;
import quatetia.UiThread;

import org.json.JSONObject;

/**
 * Callback for the request made in showAd. It keeps activity and tradeId for the later revenue
 * payload.
 */
public class QuatetiaAdHelper$3 implements RequestCallback {
    public final Activity activity;
    public final String tradeId;

    public QuatetiaAdHelper$3(Activity context, String tradeId){

        this.activity = context;
        this.tradeId = tradeId;
    }

    @Override
    public void onStart(HttpRequest httpRequest) {

    }

    @Override
    public void onSuccess(HttpRequest httpRequest, JSONObject jsonObject) {

        // in ui thread
        UiThread.post(new QuatetiaAdHelper$3$1(this, jsonObject));
    }

    @Override
    public void onError(HttpRequest httpRequest, Exception e) {

        // The error is passed on as its localized message, which can be null.
        QuatetiaAdHelper.getListener().onLoadError(e.getLocalizedMessage());
    }
}
