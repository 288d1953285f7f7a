/*
 * Account events; onLogin calls didLoginSuccess, and logout calls didLogout.
 */
package com.quatetia.sdk.interf;

public interface AccountListener {
    void didLoginSuccess(String userId, String token);

    void didBindSuccess(String userId, String token);

    void didLogout();

    void didAccountDeleted(String userId);
}
