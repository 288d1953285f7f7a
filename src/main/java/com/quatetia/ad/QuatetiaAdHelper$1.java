package com.quatetia.ad;

import android.content.Context;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

import quatetia.UiThread;

/**
 * Built by the init overload that takes appKey. The work after SDK initialization is posted to the
 * UI thread.
 */
public class QuatetiaAdHelper$1 implements AppLovinSdk.SdkInitializationListener{

    final public Context context;
    final public String productId;

    public QuatetiaAdHelper$1(Context context, String productId){
        this.context = context;
        this.productId = productId;
    }

    @Override
    public void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {

        UiThread.post(new QuatetiaAdHelper$1$1(this));

    }
}
