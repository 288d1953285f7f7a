/*
 * Robolectric tests of payment: the payOrder request, the pay page, the result codes sent to
 * Unity, and the product and third-party pay URL lookups that depend on the login answer.
 */
package api;

import static org.junit.Assert.*;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;

import quatetia.WebViewDialog;

public class PayTest extends SdkTestBase {

    /**
     * Order JSON as Unity passes it to wPay; the product is under "produce" here but reaches the
     * server as productId.
     */
    static final String ORDER = "{\"currencyCode\":\"USD\",\"produce\":\"gem_60\",\"amount\":\"0.99\",\"extra\":\"x\",\"discount\":\"0\",\"level\":\"3\"}";

    public String lastMessage() {
        return UnityPlayer.messages.get(UnityPlayer.messages.size() - 1);
    }

    @Test
    public void payPageReportsSuccessOnlyForStatusOne() throws Exception {
        login();
        E_sdkapi.wPay(ORDER);
        settle();
        // Request 0 is the login, so index 1 is the payOrder request.
        assertTrue(server.events.get(1).startsWith("payOrder "));
        assertTrue(server.events.get(1).contains("\"productId\":\"gem_60\""));
        assertEquals(server.url() + "/page/pay?orderId=pay-1", pageUrl());
        ((WebViewDialog) page()).inAppPay();
        // inAppPay sends the bind notice to Unity.
        assertEquals("SDKManager.back_com(SDK_Odm_NeedBind)", lastMessage());
        ((WebViewDialog) page()).webPayStatus(1);
        // Status 1 gives OnPayCb(1); status 3, below, gives OnPayCb(2).
        assertEquals("SDKManager.OnPayCb(1)", lastMessage());

        E_sdkapi.wPay(ORDER);
        settle();
        ((WebViewDialog) page()).webPayStatus(3);
        assertEquals("SDKManager.OnPayCb(2)", lastMessage());
    }

    @Test
    public void aFailedOrderIsAFailedPayment() throws Exception {
        login();
        // With the server stopped the order request fails, and Unity gets OnPayCb(2).
        server.stop();
        E_sdkapi.wPay(ORDER);
        settle();
        assertEquals("SDKManager.OnPayCb(2)", lastMessage());
    }

    @Test
    public void localProductsComeFromTheLoginAnswer() throws Exception {
        // Before login there is no product map, so the lookup answers "". After login a known id
        // returns its JSON, and an unknown one returns "".
        assertEquals("", E_sdkapi.wComRun("local_shangpin", "gem_60", null));
        login();
        assertEquals("{\"productId\":\"gem_60\",\"currencyCode\":\"USD\",\"amount\":\"0.99\"}",
                E_sdkapi.wComRun("local_shangpin", "gem_60", null));
        assertEquals("", E_sdkapi.wComRun("local_shangpin", "gem_999", null));
    }

    @Test
    public void tppUrlComesBackOnlyWithTheSwitchOn() throws Exception {
        // Unlike ORDER, this order names the product as productId and gives level as a number.
        String order = "{\"currencyCode\":\"USD\",\"productId\":\"gem_60\",\"amount\":\"0.99\",\"extra\":\"x\",\"discount\":\"0\",\"level\":3,\"pid\":\"p1\"}";
        login();
        E_sdkapi.wComRun("sdk_getTppUrl", order, null);
        settle();
        String url = server.url() + "/page/pay?orderId=pay-1";
        assertEquals("SDKManager.back_com({\"fnName\":\"sdkrtn_tppUrl\",\"url\":\"" + url + "\"})", lastMessage());
        assertEquals(url, E_sdkapi.sdk.miandenglu_url);

        // With tpp false and a fresh login, sdk_getTppUrl sends no request.
        server.settings.put("tpp", false);
        login();
        int before = server.events.size();
        E_sdkapi.wComRun("sdk_getTppUrl", order, null);
        settle();
        assertEquals(before, server.events.size());
    }
}
