/*
 * tppChange reports here: the order id on start and success, text on failure.
 */
package com.quatetia.sdk.interf;

public interface PaymentListener {
    void setupHelperFailed(String message);

    void paymentStart(String message);

    void paymentFailed(String message);

    void paymentSuccess(String message);

    void otherPaymentFinish();
}
