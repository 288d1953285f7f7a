/*
 * Keeps the login session in static fields and sends every server call through request, which
 * posts each answer or error to the UI thread. autoLogin's answer is applied by onLogin, which
 * fills userId, token, the page map, product prices and cache entries and then notifies the
 * account, ODM and VIP listeners. page builds page addresses from that map plus the session, so
 * the page and popup calls depend on a prior login. Payment calls go through placeOrder, and
 * trackEvent starts event requests without setting a callback.
 */
package com.quatetia.sdk;

import android.net.Uri;

import com.quatetia.sdk.interf.AccountListener;
import com.quatetia.sdk.interf.OdmServiceCallback;
import com.quatetia.sdk.interf.PaymentListener;
import com.quatetia.sdk.interf.VipCustomerServiceMessageCallback;
import com.quatetia.sdk.mod.interf.ModTppCallback;
import com.quatetia.sdk.network.HttpRequest;
import com.quatetia.sdk.network.HttpRequestFactory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.function.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

import quatetia.AppContext;
import quatetia.CacheStore;
import quatetia.DebugLog;
import quatetia.LoginSuccessDialog;
import quatetia.RequestCallback;
import quatetia.UiThread;
import quatetia.WebViewDialog;
import quatetia.WebViewDialog2;

/**
 * The game SDK: login session, pages, payment and events, all through the SDK server. Answers
 * and pages are handled on the UI thread.
 */
public class QuatetiaSDK {

    /**
     * onLogin, logout and tppChange call these listeners without a null check, so they must be set
     * before those paths run.
     */
    public static AccountListener accountListener;
    public static PaymentListener paymentListener;
    public static VipCustomerServiceMessageCallback vipCustomerServiceMessageCallback;
    public static OdmServiceCallback odmServiceCallback;

    // The session and the settings that the login answer carries.
    public static String userId;
    /**
     * Appended to every page address by page, next to userId.
     */
    public static String token;
    public static String loginChannel;
    /**
     * Taken from the answer's "bound" key; logout sets it back to false.
     */
    public static boolean binded;
    /**
     * Taken from the answer's "tpp" key; logout leaves it as it was.
     */
    public static boolean isTpp;
    /**
     * Null until the first login; maps each product id to its "currencyCode" and "amount" strings.
     */
    public static Map<String, Map<String, String>> productInfoMap;
    /**
     * Starts as an empty object rather than null, so page can look up names before any login.
     */
    public static JSONObject pages = new JSONObject();

    public static void setAccountListener(AccountListener listener) {
        accountListener = listener;
    }

    public static void setPaymentListener(PaymentListener listener) {
        paymentListener = listener;
    }

    public static void setVipCustomerServiceMessageCallback(VipCustomerServiceMessageCallback callback) {
        vipCustomerServiceMessageCallback = callback;
    }

    public static void setOdmServiceCallback(OdmServiceCallback callback) {
        odmServiceCallback = callback;
    }

    /**
     * Logs in with the device hash that every request carries.
     */
    public static void autoLogin() {
        // The error consumer does nothing, so a failed login reaches no listener; an unreadable
        // answer is only logged.
        request("login", new HashMap<>(), answer -> {
            try {
                onLogin(answer);
            } catch (JSONException e) {
                DebugLog.log("login answer unreadable: " + e);
            }
        }, e -> {
        });
    }

    /**
     * Every key read with a get method is required: a missing one throws JSONException, which
     * leaves the fields set before it updated and the later ones unchanged.
     */
    public static void onLogin(JSONObject answer) throws JSONException {
        userId = answer.getString("userId");
        token = answer.getString("token");
        loginChannel = answer.getString("loginChannel");
        binded = answer.getBoolean("bound");
        isTpp = answer.getBoolean("tpp");
        pages = answer.getJSONObject("pages");
        // A new map on each login, so products left out of a later answer are gone.
        productInfoMap = new HashMap<>();
        JSONObject products = answer.getJSONObject("products");
        for (Iterator<String> it = products.keys(); it.hasNext(); ) {
            String productId = it.next();
            JSONObject product = products.getJSONObject(productId);
            Map<String, String> info = new HashMap<>();
            info.put("currencyCode", product.getString("currencyCode"));
            info.put("amount", product.getString("amount"));
            productInfoMap.put(productId, info);
        }
        // Each entry in the answer's "cache" object is written to CacheStore as a string.
        JSONObject cache = answer.getJSONObject("cache");
        for (Iterator<String> it = cache.keys(); it.hasNext(); ) {
            String key = it.next();
            CacheStore.put(key, cache.getString(key));
        }
        // The listeners run only after the session fields are set, so they see the new session.
        // odmBlock and vipUnread are read only here, so if either is missing, didLoginSuccess has
        // already run when the exception is thrown.
        accountListener.didLoginSuccess(userId, token);
        LoginSuccessDialog.show(AppContext.getActivity());
        odmServiceCallback.odmHandleBlock(answer.getBoolean("odmBlock"));
        vipCustomerServiceMessageCallback.onNewMessageComing(answer.getInt("vipUnread"));
    }

    /**
     * Clears only the local session and sends no request; pages, productInfoMap and isTpp keep
     * their values.
     */
    public static void logout() {
        userId = null;
        token = null;
        loginChannel = null;
        binded = false;
        accountListener.didLogout();
    }

    public static boolean accountIsBinded() {
        return binded;
    }

    /**
     * Like the other page calls, this builds the address at call time from the current userId and
     * token.
     */
    public static void showBindDialog() {
        showPage(page("bind"));
    }

    public static void showAccountCenter() {
        showPage(page("account"));
    }

    public static void openVipCustomerService() {
        showPage(page("vip"));
    }

    public static void showOdmService() {
        showPage(page("odm"));
    }

    /**
     * For scene "shop", the popup address gets userId, token and then scene=shop as query
     * parameters.
     */
    public static void popupList(String scene) {
        popup(page("popup").appendQueryParameter("scene", scene));
    }

    /**
     * type is appended before pkg, and both come after userId and token.
     */
    public static void popSingle(String type, String pkg) {
        popup(page("popup").appendQueryParameter("type", type).appendQueryParameter("pkg", pkg));
    }

    public static boolean getIsTpp() {
        return isTpp;
    }

    public static Map<String, Map<String, String>> getProductInfoMap() {
        return productInfoMap;
    }

    /**
     * Places the order and hands the address of its pay page to cb.
     */
    public static void getTppUrl(PaymentParam param, final ModTppCallback cb) {
        // cb runs on the UI thread and only on success; the error consumer does nothing.
        placeOrder(param, answer -> cb.urlCallBack(answer.optString("url")), e -> {
        });
    }

    /**
     * Places the order and opens its pay page; the page's reports reach the PaymentListener.
     */
    public static void tppChange(PaymentParam param) {
        // The pay callback is set before the page is shown, so the page's reports reach it. Its
        // methods read orderId from this order's answer.
        placeOrder(param, answer -> {
            WebViewDialog.setPayCallback(new WebViewDialog.PayCallback() {
                @Override
                public void onPayStart() {
                    paymentListener.paymentStart(answer.optString("orderId"));
                }

                @Override
                public void onPayStatus(int status) {
                    // Only status 1 counts as success; for example, status 2 gives
                    // paymentFailed("status 2").
                    if (status == 1) {
                        paymentListener.paymentSuccess(answer.optString("orderId"));
                    } else {
                        paymentListener.paymentFailed("status " + status);
                    }
                }

                @Override
                public void onPayDone() {
                }
            });
            WebViewDialog.show(AppContext.getActivity(), answer.optString("url"));
        }, e -> paymentListener.paymentFailed(String.valueOf(e.getMessage())));
    }

    public static void trackEvent(String eventName, Map<String, Object> properties) {
        // The request is started without a callback, so its answer is not handled here.
        HttpRequestFactory.createEventRequest(eventName, properties).start();
    }

    public static void createGameRole(String roleId, String roleName) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("roleId", roleId);
        properties.put("roleName", roleName);
        trackEvent("createGameRole", properties);
    }

    public static void selectGameServer(String serverId, String serverName) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("serverId", serverId);
        properties.put("serverName", serverName);
        trackEvent("selectGameServer", properties);
    }

    public static void enterGame(String roleId, String roleName, int lv) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("roleId", roleId);
        properties.put("roleName", roleName);
        // lv is stored boxed as an Integer, not as a string like the other properties.
        properties.put("lv", lv);
        trackEvent("enterGame", properties);
    }

    /**
     * The address of one of the pages that the login answer names, for the logged-in user.
     */
    public static Uri.Builder page(String name) {
        // Looks up the page name in the pages object from the login answer, then appends userId
        // and token as query parameters.
        return Uri.parse(pages.optString(name)).buildUpon()
                .appendQueryParameter("userId", userId)
                .appendQueryParameter("token", token);
    }

    public static void showPage(final Uri.Builder url) {
        // url.toString() runs inside the posted task, so the address is fixed when the UI thread
        // runs it, not when showPage is called.
        UiThread.post(() -> WebViewDialog.show(AppContext.getActivity(), url.toString()));
    }

    public static void popup(final Uri.Builder url) {
        // The same as showPage, but the page opens through WebViewDialog2.open with its flag set
        // to true.
        UiThread.post(() -> WebViewDialog2.open(AppContext.getActivity(), url.toString(), true));
    }

    /**
     * Each top-level key of param.order is copied with its org.json value unchanged, so nested
     * objects stay JSON objects in the "payOrder" body.
     */
    public static void placeOrder(PaymentParam param, Consumer<JSONObject> onAnswer, Consumer<Exception> onError) {
        Map<String, Object> order = new HashMap<>();
        for (Iterator<String> it = param.order.keys(); it.hasNext(); ) {
            String key = it.next();
            order.put(key, param.order.opt(key));
        }
        request("payOrder", order, onAnswer, onError);
    }

    /**
     * Sends a request and hands its answer, or its error, to the UI thread.
     */
    public static void request(String api, Map<String, Object> params, final Consumer<JSONObject> onAnswer, final Consumer<Exception> onError) {
        HttpRequest request = HttpRequestFactory.createRequest(api, params);
        // Both handlers are posted to the UI thread, so onAnswer and onError never run on the
        // request thread.
        request.setCallback(new RequestCallback() {
            @Override
            public void onStart(HttpRequest httpRequest) {
            }

            @Override
            public void onSuccess(HttpRequest httpRequest, JSONObject answer) {
                UiThread.post(() -> onAnswer.accept(answer));
            }

            @Override
            public void onError(HttpRequest httpRequest, Exception e) {
                UiThread.post(() -> onError.accept(e));
            }
        });
        // The callback is set first because start calls onStart right away and send reads callback
        // later on the request thread.
        request.start();
    }
}
