package com.quatetia.sdk.network;

import com.quatetia.sdk.QuatetiaSDK;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import quatetia.AppContext;
import quatetia.DeviceInfo;

/**
 * Builds the requests to the SDK server, whose address is the app's QUATETIA_SERVER meta-data.
 * Every request carries the device hash, and the user id once logged in.
 */
public class HttpRequestFactory {

    public static final String SERVER_KEY = "QUATETIA_SERVER";

    public static HttpRequest createRequest(String api, Map<String, Object> params) {
        Map<String, Object> body = new HashMap<>(params);
        body.put("deviceHash", DeviceInfo.getDeviceHash(AppContext.get()));
        body.put("userId", QuatetiaSDK.userId);
        return new HttpRequest(DeviceInfo.getMetaDataString(AppContext.get(), SERVER_KEY) + "/" + api, new JSONObject(body));
    }

    /**
     * The order for one rewarded ad.
     */
    public static HttpRequest createRequest(String productId, String extra) {
        Map<String, Object> params = new HashMap<>();
        params.put("productId", productId);
        params.put("extra", extra);
        return createRequest("adOrder", params);
    }

    public static HttpRequest createEventRequest(String eventName, Map<String, Object> properties) {
        Map<String, Object> params = new HashMap<>();
        params.put("event", eventName);
        params.put("properties", new JSONObject(properties));
        return createRequest("event", params);
    }
}
