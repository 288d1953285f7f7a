/*
 * Carries the context and ad unit id from the explicit-key QuatetiaAdHelper.init overload into the
 * AppLovin initialization callback, which then posts a LoadAfterAppKeyInit holding this listener
 * through UiThread.
 */
package com.quatetia.ad;

import android.content.Context;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

import quatetia.UiThread;

public class AppKeyInitListener implements AppLovinSdk.SdkInitializationListener{

    final public Context context;
    final public String unitId;

    public AppKeyInitListener(Context context, String unitId){
        this.context = context;
        this.unitId = unitId;
    }

    @Override
    public void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {

        UiThread.post(new LoadAfterAppKeyInit(this));

    }
}
