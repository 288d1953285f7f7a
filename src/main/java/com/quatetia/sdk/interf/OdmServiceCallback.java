/*
 * Told on each login whether the answer's odmBlock flag is set.
 */
package com.quatetia.sdk.interf;

public interface OdmServiceCallback {
    void odmHandleBlock(boolean odmBlock);
}
