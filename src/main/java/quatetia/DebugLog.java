package quatetia;

import android.util.Log;

/**
 * The SDK's logcat output, under one tag. verbose also switches on the ad SDK's verbose logging.
 */
public class DebugLog {

    public static boolean verbose = false;

    public static void log(String msg) {
        Log.d("quatetia", msg);
    }
}
