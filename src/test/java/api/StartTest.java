/*
 * Robolectric tests of what init sets up and of the plain helpers. They cover the SDK choice, the
 * window flag, the uncaught-exception handler and how its message to Unity is built, the calls
 * that do nothing, and the manifest and device readers on E_api.
 */
package api;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.quatetia.sdk.network.HttpRequestFactory;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class StartTest extends SdkTestBase {

    @Test
    public void initMakesTheSdkAndATranslucentNavigationBar() {
        // init picks Sdk_tianyou and keeps the activity it was given.
        assertTrue(E_sdkapi.sdk instanceof Sdk_tianyou);
        assertSame(activity, E_sdkapi.sdk.unityPlayerActivity);
        int flags = activity.getWindow().getAttributes().flags;
        // Masks the window flags so only the translucent-navigation bit is compared.
        assertEquals(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof E_UncatchException);
    }

    @Test
    public void anUncaughtExceptionReachesUnityThenThePreviousHandler() throws Exception {
        Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> previous = new ArrayList<>();
        // A recording handler is installed before E_api.init, so it is the one that init chains
        // to.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> previous.add(e));
        E_api.init(activity);
        IllegalStateException boom = new IllegalStateException("boom");
        // A 100-frame trace of identical frames makes the message long enough to be cut.
        StackTraceElement[] trace = new StackTraceElement[100];
        Arrays.fill(trace, new StackTraceElement("game.Level", "update", "Level.java", 42));
        boom.setStackTrace(trace);
        Thread thread = new Thread(() -> {
            throw boom;
        });
        thread.start();
        thread.join();
        // The original handler is restored before the asserts, so a failing assert leaves no
        // recording handler behind.
        Thread.setDefaultUncaughtExceptionHandler(original);
        assertEquals(List.of(boom), previous);
        String message = UnityPlayer.messages.get(0);
        assertTrue(message.startsWith("SDKManager.JavaException(boom game.Level.update(Level.java:42)\n"));
        assertTrue(message.endsWith("(...))"));
        // The length is the prefix up to "boom ", then 1002 characters of trace ending in "(...)",
        // then the closing parenthesis.
        assertEquals("SDKManager.JavaException(boom ".length() + 1002 + 1, message.length());
    }

    @Test
    public void unsupportedCallsAndLifecycleDoNothingButQuitAnswers() throws Exception {
        E_sdkapi.wExit();
        E_sdkapi.wGetUserInfo();
        E_sdkapi.wBindPhone("123");
        E_sdkapi.wDeleteAccount();
        E_sdkapi.wComRun("zhuxiao", null, null);
        E_sdkapi.wGetAgreement();
        E_sdkapi.wComRun("xieyineirong", null, null);
        E_sdkapi.wOpenPrivateField("p");
        E_sdkapi.wComRun("siyv", "p", null);
        E_sdkapi.onStart();
        E_sdkapi.onResume();
        E_sdkapi.onPause();
        E_sdkapi.onNewIntent(null);
        E_sdkapi.onStop();
        E_sdkapi.onRestart();
        E_sdkapi.onConfigurationChanged(null);
        E_sdkapi.onSaveInstanceState(null);
        E_sdkapi.onActivityResult(1, 2, null);
        E_sdkapi.onWindowFocusChanged(true);
        E_sdkapi.onRequestPermissionsResult(1, new String[0], new int[0]);
        E_sdkapi.onBackPressed();
        E_sdkapi.onDestroy();
        // onKeyDown answers false for the back key.
        assertFalse(E_sdkapi.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        settle();
        // None of these calls reaches Unity or the server, or opens a dialog; only OnAppQuit
        // answers, with 1.
        assertTrue(UnityPlayer.messages.isEmpty());
        assertTrue(server.events.isEmpty());
        assertNull(ShadowDialog.getLatestDialog());
        E_sdkapi.OnAppQuit();
        assertEquals(List.of("SDKManager.OnAppQuit(1)"), UnityPlayer.messages);
    }

    @Test
    public void apiHelpersReadTheManifestAndDevice() {
        assertEquals(server.url(), E_api.get_xml_str(HttpRequestFactory.SERVER_KEY));
        // Missing meta-data keys give null, 0 and the supplied default.
        assertNull(E_api.get_xml_str("missing"));
        assertEquals(0, E_api.get_xml_int("missing"));
        assertTrue(E_api.get_xml_bool("missing", true));
        assertEquals("v1.0.0", E_api.get_eapi_version());
        E_api.send_unity("Hello", "there");
        assertEquals(List.of("SDKManager.Hello(there)"), UnityPlayer.messages);

        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setImei("356938035643809");
        // get_imei answers "" without READ_PHONE_STATE, gives the IMEI once that permission is
        // granted, and answers "" again when the telephony shadow refuses it.
        assertEquals("", E_api.get_imei());
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertEquals("356938035643809", E_api.get_imei());
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        assertEquals("", E_api.get_imei());
    }
}
