/*
 * Stand-in for Play Billing's connection listener. No BillingClient stands beside it, so
 * DeviceInfo finds no billing and falls back to the locale.
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingServiceDisconnected();
}
