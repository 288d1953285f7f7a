package api;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.webkit.WebView;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.quatetia.ad.QuatetiaAdHelper;
import com.quatetia.sdk.QuatetiaSDK;
import com.quatetia.sdk.R;
import com.quatetia.sdk.network.HttpRequest;
import com.quatetia.sdk.network.HttpRequestFactory;
import com.unity3d.player.UnityPlayer;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import quatetia.DeviceInfo;
import quatetia.WebViewDialog;
import sdkserver.SdkServer;

/**
 * Starts the game activity and the server stand-in, then does what Unity does on start.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {

    /**
     * The activity the SDK runs in, also stored as UnityPlayer.currentActivity.
     */
    public Activity activity;
    public SdkServer server;

    @Before
    public void startGame() throws Exception {
        // Static fields outlive a test, so each is reset here; otherwise a ready ad, a logged-in
        // user or recorded messages would carry over into the next test.
        QuatetiaAdHelper.inited = false;
        QuatetiaAdHelper.rewardedAd = null;
        QuatetiaAdHelper.retryCount = 0;
        QuatetiaSDK.userId = null;
        QuatetiaSDK.isTpp = false;
        QuatetiaSDK.productInfoMap = null;
        QuatetiaSDK.pages = new JSONObject();
        AppLovinSdk.instance = null;
        MaxRewardedAd.instances.clear();
        WebViewDialog.payCallback = null;
        DeviceInfo.cachedCustomerChannel = null;
        UnityPlayer.messages.clear();

        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // AppContext reads UnityPlayer.currentActivity, so this is set before either init call.
        UnityPlayer.currentActivity = activity;
        server = new SdkServer();
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.putString(HttpRequestFactory.SERVER_KEY, server.url());
        E_api.init(activity);
        E_sdkapi.init(activity, null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Lets the requests and the main looper's due work run until neither has any left.
     */
    public void settle() throws Exception {
        // Runs a fixed five rounds, each waiting on an empty task sent to HttpRequest.executor and
        // then running the main looper's due work. A request started from looper work is picked up
        // in the next round, so only up to five such hand-offs complete.
        for (int i = 0; i < 5; i++) {
            HttpRequest.executor.submit(() -> { }).get();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public void later(int seconds) throws Exception {
        // Advances the main looper's clock, running everything due within that time, then settles
        // so any requests those tasks start also finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        settle();
    }

    /**
     * The body of the server's n-th recorded request; negative n counts from the end.
     */
    public JSONObject event(int n) throws Exception {
        // For n = -1 with four recorded requests, index 3 is read.
        String event = server.events.get(n < 0 ? server.events.size() + n : n);
        // The body starts after the first space, following the API name.
        return new JSONObject(event.substring(event.indexOf(' ') + 1));
    }

    public Dialog dialog() {
        // The latest dialog shown; the page helpers below all read from it.
        return ShadowDialog.getLatestDialog();
    }

    public WebView webView() {
        return dialog().findViewById(R.id.webview);
    }

    public String pageUrl() {
        return shadowOf(webView()).getLastLoadedUrl();
    }

    /**
     * What the open page's script calls as "java".
     */
    public Object page() {
        // The page's "java" object is the dialog object itself, so tests cast it to WebViewDialog
        // or WebViewDialog2.
        return shadowOf(webView()).getJavascriptInterface("java");
    }

    public String userPage(String path) {
        // For example, /page/bind gives <server>/page/bind?userId=u1&token=<current token>, so it
        // must be called after login has set the token.
        return server.url() + path + "?userId=u1&token=" + QuatetiaSDK.token;
    }

    public void login() throws Exception {
        // Initialises the SDK before logging in, and settles so the login answer has arrived.
        E_sdkapi.wInitSdk();
        E_sdkapi.wLogin();
        settle();
    }
}
