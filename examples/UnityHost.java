import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebView;

import api.E_sdkapi;
import api.SdkTestBase;

import com.quatetia.sdk.R;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Plays Unity's part under Robolectric: SdkTestBase starts the game activity and the SDK server
 * stand-in and inits the plug-in as the game's activity does; this then runs each line of the
 * calls file (system property "calls") as Unity's CallStatic on E_sdkapi: the method's name,
 * then its string arguments, tab-separated. A line "java.<method>" calls the open page's bridge method, as the
 * page's script would. After each call it prints the return value, the dialogs opened and the
 * requests the server recorded; UnityPlayer prints each UnitySendMessage.
 */
public class UnityHost extends SdkTestBase {

    @Test
    public void play() throws Exception {
        int dialogs = 0;
        int events = 0;
        for (String line : Files.readAllLines(Path.of(System.getProperty("calls", "examples/session.calls")))) {
            if (line.isBlank() || line.startsWith("#")) continue;
            System.out.println("> " + line.replace('\t', ' '));
            List<String> words = Arrays.asList(line.split("\t"));
            Object answer;
            if (words.get(0).startsWith("java.")) {
                answer = call(page(), words.get(0).substring(5), words.subList(1, words.size()));
            } else {
                answer = call(null, words.get(0), words.subList(1, words.size()));
            }
            later(1);
            if (answer != null) System.out.println("  returned: " + answer);
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (; dialogs < shown.size(); dialogs++) {
                WebView webView = shown.get(dialogs).findViewById(R.id.webview);
                System.out.println("  dialog: " + (webView == null ? "no web page"
                        : shadowOf(webView).getJavascriptInterface("java").getClass().getSimpleName() + " " + shadowOf(webView).getLastLoadedUrl()));
            }
            for (; events < server.events.size(); events++) {
                System.out.println("  server: " + server.events.get(events));
            }
        }
    }

    /**
     * Calls the method of that name on target (E_sdkapi's static one when target is null), with
     * the arguments converted to its parameter types; missing ones are null.
     */
    public static Object call(Object target, String name, List<String> args) throws Exception {
        Class<?> type = target == null ? E_sdkapi.class : target.getClass();
        for (Method method : type.getMethods()) {
            if (!method.getName().equals(name)) continue;
            Class<?>[] params = method.getParameterTypes();
            Object[] values = new Object[params.length];
            for (int i = 0; i < params.length && i < args.size(); i++) {
                values[i] = params[i] == int.class ? Integer.parseInt(args.get(i)) : args.get(i);
            }
            return method.invoke(target, values);
        }
        throw new NoSuchMethodException(type.getSimpleName() + "." + name);
    }
}
