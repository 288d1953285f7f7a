package quatetia;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main looper. Delays are given in seconds.
 */
public class UiThread {

    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }

    public static void post(Runnable runnable, int seconds) {
        postDelayed(runnable, seconds);
    }

    public static void postDelayed(Runnable runnable, int seconds) {
        handler.postDelayed(runnable, seconds * 1000L);
    }
}
