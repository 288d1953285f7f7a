/*
 * Gets the login answer's vipUnread count each time onLogin runs.
 */
package com.quatetia.sdk.interf;

public interface VipCustomerServiceMessageCallback {
    void onNewMessageComing(int unReadCount);
}
