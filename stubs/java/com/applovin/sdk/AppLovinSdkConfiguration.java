/*
 * Stand-in for the AppLovin MAX ad service's configuration, known after initialization.
 */
package com.applovin.sdk;

public class AppLovinSdkConfiguration {

    public final String countryCode;

    public AppLovinSdkConfiguration(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryCode() {
        return countryCode;
    }
}
