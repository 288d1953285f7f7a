package quatetia;

import com.quatetia.sdk.network.HttpRequest;

import org.json.JSONObject;

/**
 * Outcome of an HttpRequest. onSuccess and onError come on the request's own thread.
 */
public interface RequestCallback {
    void onStart(HttpRequest request);

    void onSuccess(HttpRequest request, JSONObject response);

    void onError(HttpRequest request, Exception e);
}
