package com.applovin.sdk;

/**
 * Stand-in for the AppLovin MAX ad service's settings.
 */
public class AppLovinSdkSettings {

    public boolean verboseLogging;

    public void setVerboseLogging(boolean verbose) {
        verboseLogging = verbose;
    }
}
