package api;

import static org.junit.Assert.*;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class EventTest extends SdkTestBase {

    /**
     * Compares the properties as parsed Gson trees, so the order of keys does not matter.
     */
    public void assertEvent(int n, String name, String properties) throws Exception {
        assertEquals(name, event(n).getString("event"));
        assertEquals(JsonParser.parseString(properties), JsonParser.parseString(event(n).getJSONObject("properties").toString()));
    }

    @Test
    public void extendDataReachesTheServerWithMissingKeysEmpty() throws Exception {
        E_sdkapi.wSubmitExtendData("{\"eventName\":\"level_up\",\"subEventName\":\"level\",\"subValue\":\"7\"}");
        E_sdkapi.wSubmitExtendData("{\"eventName\":\"tutorial\"}");
        settle();
        assertEvent(0, "level_up", "{\"level\":\"7\"}");
        // An event with no subEventName still sends a properties object, holding an empty key with
        // an empty value.
        assertEvent(1, "tutorial", "{\"\":\"\"}");
    }

    @Test
    public void gameProgressIsReported() throws Exception {
        login();
        E_sdkapi.wSelectGameServer("{\"serverId\":\"s1\",\"serverName\":\"One\"}");
        E_sdkapi.wCreateGameRole("{\"roleId\":\"r1\",\"roleName\":\"Ann\"}");
        E_sdkapi.wEnterGame("{\"roleId\":\"r1\",\"roleName\":\"Ann\",\"lv\":5}");
        settle();
        // Negative indexes count back from the last request, so -3 is the first of the three
        // events.
        assertEvent(-3, "selectGameServer", "{\"serverName\":\"One\",\"serverId\":\"s1\"}");
        assertEvent(-2, "createGameRole", "{\"roleName\":\"Ann\",\"roleId\":\"r1\"}");
        assertEvent(-1, "enterGame", "{\"roleName\":\"Ann\",\"lv\":5,\"roleId\":\"r1\"}");
        assertEquals("u1", event(-1).getString("userId"));
    }

    @Test
    public void submitLogFollowsTheSwitch() throws Exception {
        E_sdkapi.wComRun("show_submit_log", "1", null);
        E_sdkapi.wSubmitExtendData("{\"eventName\":\"a\"}");
        E_sdkapi.wComRun("show_submit_log", "0", null);
        E_sdkapi.wSubmitExtendData("{\"eventName\":\"b\"}");
        // Only the event sent while show_submit_log was "1" writes a matching Unity-tagged log
        // line; after "0" nothing is logged.
        assertEquals(1, ShadowLog.getLogsForTag("Unity").stream().filter(l -> l.msg.startsWith("打点")).count());
    }
}
