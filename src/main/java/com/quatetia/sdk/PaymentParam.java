package com.quatetia.sdk;

import org.json.JSONObject;

/**
 * An order to place with the server.
 */
public class PaymentParam {
    public final JSONObject order;

    public PaymentParam(JSONObject order) {
        this.order = order;
    }
}
