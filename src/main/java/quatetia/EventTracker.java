package quatetia;

import java.util.Map;

/**
 * The attribution tracker's events, written to the log.
 */
public class EventTracker {

    public static void track(String name, Map<String, Object> values) {
        DebugLog.log("[track] " + name + " " + values);
    }
}
