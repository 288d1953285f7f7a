package api;

import static org.junit.Assert.*;

import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.quatetia.ad.QuatetiaAdHelper;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import quatetia.CacheStore;

public class AdTest extends SdkTestBase {

    /**
     * Names each recorded request by the text before its first space, or, for "event" requests, by
     * the value of the "event" field that the regex extracts; for example a body containing
     * "event":"AdStart" gives AdStart.
     */
    public List<String> apis() {
        List<String> apis = new ArrayList<>();
        for (String event : server.events) {
            String api = event.substring(0, event.indexOf(' '));
            apis.add(api.equals("event") ? event.replaceAll(".*\"event\":\"(\\w+)\".*", "$1") : api);
        }
        return apis;
    }

    @Test
    public void aWatchedAdIsOrderedReportedAndRewarded() throws Exception {
        login();
        E_sdkapi.show_adward();
        settle();
        assertEquals("SDKManager.on_ad_reward(1)", UnityPlayer.messages.get(UnityPlayer.messages.size() - 1));
        // One view runs in this order: login, AdStart, the adOrder request, AdPresent, the revenue
        // report, AdReward and AdDismiss.
        assertEquals(List.of("login", "AdStart", "adOrder", "AdPresent", "sdkUserAdRevenue", "AdReward", "AdDismiss"), apis());
        // Index 3 is the AdPresent event, and it carries tradeId 1.
        assertTrue(server.events.get(3).contains("\"tradeId\":\"1\""));
        assertTrue(QuatetiaAdHelper.getRewardedAd().isReady());
        // One view leaves 0.004 in the cache; two more views bring it back to 0.
        assertEquals(0.004f, CacheStore.getFloat("TaichiTroasCache", 0f), 1e-6);
        E_sdkapi.show_adward();
        settle();
        E_sdkapi.show_adward();
        settle();
        assertEquals(0f, CacheStore.getFloat("TaichiTroasCache", 0f), 1e-6);
    }

    @Test
    public void noAdBeforeItIsReadyOrWhenTheServerFails() throws Exception {
        E_sdkapi.wInitSdk();
        settle();
        // With the ad not ready, show_adward answers at once with the loading error and sends
        // nothing to the server.
        QuatetiaAdHelper.getRewardedAd().ready = false;
        E_sdkapi.show_adward();
        assertEquals("SDKManager.on_ad_show_err(code: ad is loading, please try again later)", UnityPlayer.messages.get(1));
        assertTrue(server.events.isEmpty());

        QuatetiaAdHelper.getRewardedAd().ready = true;
        // With the server stopped the order fails, which adds exactly one error message and
        // nothing else.
        server.stop();
        E_sdkapi.show_adward();
        settle();
        assertTrue(UnityPlayer.messages.get(2).startsWith("SDKManager.on_ad_show_err(code: "));
        assertEquals(3, UnityPlayer.messages.size());
    }

    @Test
    public void aFailedLoadIsReportedAndRetriedLater() throws Exception {
        login();
        E_sdkapi.show_adward();
        settle();
        MaxRewardedAd ad = QuatetiaAdHelper.getRewardedAd();
        ad.ready = false;
        // A load failure goes to Unity and to the server as AdFail, and schedules one retry. The
        // ad is still not ready after one second and is ready after two, and loading it resets the
        // retry count to 0.
        ad.listener.onAdLoadFailed(ad.ad.adUnitId, new MaxError("no fill"));
        settle();
        assertEquals("SDKManager.on_ad_show_err(code: no fill)", UnityPlayer.messages.get(UnityPlayer.messages.size() - 1));
        assertEquals("AdFail", apis().get(apis().size() - 1));
        assertEquals(1, QuatetiaAdHelper.getRetryCount());
        later(1);
        assertFalse(ad.isReady());
        later(1);
        assertTrue(ad.isReady());
        assertEquals(0, QuatetiaAdHelper.getRetryCount());
    }

    @Test
    public void initWithTheStoredKeyLoadsTheUnit() throws Exception {
        // A maxSdkKey stored in CacheStore becomes the AppLovin SDK key used by init.
        CacheStore.put("maxSdkKey", "key-7");
        QuatetiaAdHelper.init(activity, "unit-7", null);
        settle();
        assertEquals("key-7", AppLovinSdk.instance.initializationConfiguration.sdkKey);
        assertEquals("unit-7", QuatetiaAdHelper.getRewardedAd().ad.adUnitId);
        assertTrue(QuatetiaAdHelper.getRewardedAd().isReady());
        // loadAd2 switches to a new unit that is ready right away.
        QuatetiaAdHelper.loadAd2(activity, "unit-8");
        assertEquals("unit-8", QuatetiaAdHelper.getRewardedAd().ad.adUnitId);
        assertTrue(QuatetiaAdHelper.getRewardedAd().isReady());
    }
}
