package quatetia;

import android.os.Bundle;

/**
 * Receives analytics events; this one writes them to the log.
 */
public class AnalyticsSink {

    public void logEvent(String name, Bundle params) {
        DebugLog.log("[analytics] " + name + " " + params);
    }
}
