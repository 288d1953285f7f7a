/*
 * Stand-in for the AppLovin MAX ad service: initialization succeeds at once.
 */
package com.applovin.sdk;

import android.content.Context;

/**
 * initialize calls back before returning and takes the country from the context's first locale,
 * whereas MAX's service reports the country.
 */
public class AppLovinSdk {

    public static AppLovinSdk instance;

    public final Context context;
    public final AppLovinSdkSettings settings = new AppLovinSdkSettings();
    public AppLovinSdkInitializationConfiguration initializationConfiguration;
    public AppLovinSdkConfiguration configuration;

    public AppLovinSdk(Context context) {
        this.context = context;
    }

    public static AppLovinSdk getInstance(Context context) {
        if (instance == null) instance = new AppLovinSdk(context);
        return instance;
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }

    public AppLovinSdkConfiguration getConfiguration() {
        return configuration;
    }

    public void initialize(AppLovinSdkInitializationConfiguration config, SdkInitializationListener listener) {
        initializationConfiguration = config;
        configuration = new AppLovinSdkConfiguration(context.getResources().getConfiguration().getLocales().get(0).getCountry());
        listener.onSdkInitialized(configuration);
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }
}
