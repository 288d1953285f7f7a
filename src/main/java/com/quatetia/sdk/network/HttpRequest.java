/*
 * Wraps one POST of a JSON body to a URL. start calls onStart on the caller's thread, then queues
 * send on the shared executor. send reports exactly one of onSuccess or onError on that thread.
 */
package com.quatetia.sdk.network;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import quatetia.DebugLog;
import quatetia.RequestCallback;

/**
 * One JSON POST to the SDK server. start() sends it on the request thread and reports the answer
 * through the callback, if one is set.
 */
public class HttpRequest {

    /**
     * The one background thread that sends every request, in the order they were started.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public final String url;
    public final JSONObject body;
    /**
     * Not final and may be null; it is read on the caller's thread in start and on the request
     * thread in send.
     */
    public RequestCallback callback;

    public HttpRequest(String url, JSONObject body) {
        this.url = url;
        this.body = body;
    }

    public void setCallback(RequestCallback callback) {
        this.callback = callback;
    }

    public void start() {
        if (callback != null) callback.onStart(this);
        executor.execute(this::send);
    }

    public void send() {
        JSONObject answer;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // The connect and read timeouts are each 10000 ms, so a silent server fails after them
            // instead of blocking the queue.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            // Any status but 200 becomes an IOException, so it is reported through onError.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                // An answer that is not a JSON object fails here and also goes to onError.
                answer = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            DebugLog.log("request failed: " + url + " " + e);
            if (callback != null) callback.onError(this, e);
            return;
        }
        // This call is outside the try, so an exception thrown by onSuccess is not reported as
        // onError.
        if (callback != null) callback.onSuccess(this, answer);
    }
}
