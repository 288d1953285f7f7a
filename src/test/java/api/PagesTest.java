/*
 * Robolectric tests of the web pages the SDK opens through wComRun. Popup commands open a
 * transparent WebViewDialog2, while user-page commands open a WebViewDialog at a URL built from
 * the server address, the path, the user id and the token. The tests act as the page script does,
 * calling the object registered as "java" and the WebViewClient's URL override. They check
 * closing, back navigation and which URLs leave the game as ACTION_VIEW intents. Each check reads
 * the latest dialog, its WebView and the last URL that WebView loaded.
 */
package api;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebViewClient;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;

import quatetia.CacheStore;
import quatetia.WebViewDialog;
import quatetia.WebViewDialog2;

public class PagesTest extends SdkTestBase {

    @Test
    public void popupsOpenTransparentOverTheGame() throws Exception {
        login();
        // dalian answers an empty string and adds its argument as &scene=shop after the user
        // query.
        assertEquals("", E_sdkapi.wComRun("dalian", "shop", null));
        settle();
        assertTrue(page() instanceof WebViewDialog2);
        assertTrue(WebViewDialog2.transparent);
        assertEquals(userPage("/page/popup") + "&scene=shop", pageUrl());
        // dalianSingle passes its two arguments on as type and pkg.
        E_sdkapi.wComRun("dalianSingle", "gift", "com.game.x");
        settle();
        assertEquals(userPage("/page/popup") + "&type=gift&pkg=com.game.x", pageUrl());
    }

    @Test
    public void userPagesOpenInTheWebDialog() throws Exception {
        login();
        // Each row pairs a wComRun command with the page path it must load.
        String[][] pages = {{"odm_open", "/page/odm"}, {"yonghuzhongxin", "/page/account"}, {"kefu_open", "/page/vip"}};
        for (String[] p : pages) {
            assertEquals("", E_sdkapi.wComRun(p[0], null, null));
            settle();
            assertTrue(page() instanceof WebViewDialog);
            assertTrue(dialog().isShowing());
            assertEquals(userPage(p[1]), pageUrl());
        }
        // WebViewDialog's static transparent flag stays false after all three pages, unlike
        // WebViewDialog2's.
        assertFalse(WebViewDialog.transparent);
    }

    @Test
    public void unknownCommandsAnswerNothing() throws Exception {
        assertEquals("", E_sdkapi.wComRun(null, null, null));
        assertEquals("", E_sdkapi.wComRun("", null, null));
        // Null, empty and unknown commands all answer "" and send nothing to Unity.
        assertEquals("", E_sdkapi.wComRun("nope", "1", "2"));
        assertEquals(0, UnityPlayer.messages.size());
    }

    @Test
    public void thePageCanCloseItsDialog() throws Exception {
        login();
        for (String call : new String[]{"closeWebView", "closeWindow", "confirm"}) {
            E_sdkapi.wComRun("yonghuzhongxin", null, null);
            settle();
            // Each method the page script can call is invoked by reflection, and the dialog is
            // gone after one second of looper time.
            WebViewDialog.class.getMethod(call).invoke(page());
            later(1);
            assertFalse(call, dialog().isShowing());
        }
        E_sdkapi.wComRun("dalian", "shop", null);
        settle();
        WebViewDialog2.class.getMethod("closeWindow").invoke(page());
        later(1);
        assertFalse(dialog().isShowing());
    }

    @Test
    public void backGoesBackInThePageThenClosesTheDialog() throws Exception {
        login();
        E_sdkapi.wComRun("kefu_open", null, null);
        settle();
        // The client returns true for a page on the server's own site.
        assertTrue(shadowOf(webView()).getWebViewClient().shouldOverrideUrlLoading(webView(), server.url() + "/page/faq"));
        // With two history entries the first back press goes back in the page and the dialog stays
        // open. With one entry left, the back key then closes the dialog.
        shadowOf(webView()).pushEntryToHistory(userPage("/page/vip"));
        shadowOf(webView()).pushEntryToHistory(pageUrl());
        ((WebViewDialog) page()).onBackPressed();
        later(1);
        assertTrue(dialog().isShowing());
        assertEquals(1, shadowOf(webView()).getGoBackInvocations());
        dialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        later(1);
        assertFalse(dialog().isShowing());
    }

    @Test
    public void backFromARulePageReturnsToTheFirstPage() throws Exception {
        login();
        E_sdkapi.wComRun("yonghuzhongxin", null, null);
        settle();
        WebViewClient client = shadowOf(webView()).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(webView(), server.url() + "/rule_pay.html"));
        assertEquals(server.url() + "/rule_pay.html", pageUrl());
        WebViewDialog dialog = (WebViewDialog) page();
        // With progressShowing false, back from the rule page reloads the first page and keeps the
        // dialog open.
        dialog.progressShowing = false;
        dialog.onBackPressed();
        assertEquals(userPage("/page/account"), pageUrl());
        assertTrue(dialog.getDialog().isShowing());
    }

    @Test
    public void payPrefixesAndOtherSitesOpenOutsideTheGame() throws Exception {
        login();
        // The login answer stores the pay prefixes in CacheStore under e_pay_qz as one
        // comma-separated string.
        assertEquals("intent://,market://", CacheStore.getString("e_pay_qz"));
        E_sdkapi.wComRun("yonghuzhongxin", null, null);
        settle();
        WebViewClient client = shadowOf(webView()).getWebViewClient();
        // A URL with a listed prefix is started as an ACTION_VIEW intent, and the page stays on
        // the account URL.
        assertTrue(client.shouldOverrideUrlLoading(webView(), "market://details?id=wallet"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=wallet", intent.getDataString());
        assertEquals(userPage("/page/account"), pageUrl());
        // A URL on another host also opens outside the game, from either dialog kind.
        assertTrue(client.shouldOverrideUrlLoading(webView(), "https://other.example/pay"));
        assertEquals("https://other.example/pay", shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals(userPage("/page/account"), pageUrl());
        E_sdkapi.wComRun("dalian", "shop", null);
        settle();
        assertTrue(shadowOf(webView()).getWebViewClient().shouldOverrideUrlLoading(webView(), "https://other.example/pay"));
        assertEquals("https://other.example/pay", shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals(userPage("/page/popup") + "&scene=shop", pageUrl());
        E_sdkapi.wComRun("yonghuzhongxin", null, null);
        settle();

        WebViewDialog dialog = (WebViewDialog) page();
        assertTrue(dialog.isCanOpenBS());
        dialog.openOutSideBS("intent://pay#Intent;scheme=wallet;end");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
