/*
 * Stand-in for Play services' availability check: the services are missing.
 */
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {

    /** Play services' code for missing services. */
    public static final int SERVICE_MISSING = 1;

    public static final GoogleApiAvailability instance = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return instance;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return SERVICE_MISSING;
    }
}
