/*
 * Robolectric tests of the account flow driven through E_sdkapi: init, login, a second login,
 * logout and bind. They check the messages recorded on UnityPlayer, the static fields of
 * QuatetiaSDK and the latest dialog. Each test starts from the fresh state that SdkTestBase sets
 * up. Work that goes through requests or the main looper is only visible after settle or later has
 * run.
 */
package api;

import static org.junit.Assert.*;

import android.widget.TextView;

import com.applovin.sdk.AppLovinSdk;
import com.quatetia.ad.QuatetiaAdHelper;
import com.quatetia.sdk.QuatetiaSDK;
import com.quatetia.sdk.R;
import com.unity3d.player.UnityPlayer;

import java.util.Arrays;

import org.junit.Test;

public class AccountTest extends SdkTestBase {

    @Test
    public void initSdkAnswersAndStartsTheAd() throws Exception {
        E_sdkapi.wInitSdk();
        settle();
        assertEquals(Arrays.asList("SDKManager.OnInit(0)"), UnityPlayer.messages);
        assertNotNull(QuatetiaSDK.accountListener);
        assertNotNull(QuatetiaSDK.paymentListener);
        assertEquals("YOUR_AD_APP_KEY", AppLovinSdk.instance.initializationConfiguration.sdkKey);
        assertTrue(QuatetiaAdHelper.getRewardedAd().isReady());
    }

    @Test
    public void loginSendsTheUserShowsTheToastAndKeepsTheFlags() throws Exception {
        // Before login both flags answer "-1"; the same calls after login return "1" and "2".
        assertEquals("-1", E_sdkapi.wComRun("kefu_hongdian", null, null));
        assertEquals("-1", E_sdkapi.wComRun("odm_NeedBind", null, null));
        login();
        // Message 0 is the OnInit answer from wInitSdk, so the login answer is at index 1 and the
        // bind notice at index 2.
        assertEquals("SDKManager.OnLoginSucc({\"userId\":\"u1\",\"token\":\"" + QuatetiaSDK.token + "\",\"userName\":\"u1\"})",
                UnityPlayer.messages.get(1));
        assertEquals("SDKManager.back_com(SDK_Odm_NeedBind)", UnityPlayer.messages.get(2));
        assertEquals("1", E_sdkapi.wComRun("odm_NeedBind", null, null));
        assertEquals("2", E_sdkapi.wComRun("kefu_hongdian", null, null));
        TextView toast = dialog().findViewById(R.id.login_now_tv);
        assertEquals("【Guest】Login successful", toast.getText().toString());
        assertTrue(dialog().isShowing());
        // The login toast dialog is gone once four seconds of main-looper time have passed.
        later(4);
        assertFalse(dialog().isShowing());
    }

    @Test
    public void theSameDeviceLogsInAsTheSameUserWithANewToken() throws Exception {
        login();
        String token = QuatetiaSDK.token;
        // A second wLogin from the same device keeps userId u1 but gets a different token.
        E_sdkapi.wLogin();
        settle();
        assertEquals("u1", QuatetiaSDK.userId);
        assertNotEquals(token, QuatetiaSDK.token);
    }

    @Test
    public void logoutAnswersZero() throws Exception {
        login();
        E_sdkapi.wLogout();
        assertEquals("SDKManager.OnLogout(0)", UnityPlayer.messages.get(UnityPlayer.messages.size() - 1));
        assertNull(QuatetiaSDK.userId);
    }

    @Test
    public void bindFlagAndBindPageComeFromTheServer() throws Exception {
        server.settings.put("bound", true);
        login();
        assertTrue(E_sdkapi.sdk.checkAccountBind());
        E_sdkapi.sdk.showBindDialog();
        settle();
        assertEquals(userPage("/page/bind"), pageUrl());
    }
}
