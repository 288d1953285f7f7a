/*
 * Stand-in for the AppLovin MAX ad service's settings.
 */
package com.applovin.sdk;

public class AppLovinSdkSettings {

    public boolean verboseLogging;

    public void setVerboseLogging(boolean verbose) {
        verboseLogging = verbose;
    }
}
