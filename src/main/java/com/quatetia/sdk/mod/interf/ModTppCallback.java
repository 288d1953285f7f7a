/*
 * Gets the pay-page address that getTppUrl reads from the order answer.
 */
package com.quatetia.sdk.mod.interf;

public interface ModTppCallback {
    void urlCallBack(String url);
}
