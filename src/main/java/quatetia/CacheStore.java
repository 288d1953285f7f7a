package quatetia;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's key-value store: SharedPreferences of the activity the SDK runs in. get and getString
 * are the same read.
 */
public class CacheStore {

    public static SharedPreferences prefs() {
        return AppContext.get().getSharedPreferences("quatetia", Context.MODE_PRIVATE);
    }

    public static String get(String key, String def) {
        return prefs().getString(key, def);
    }

    public static String getString(String key) {
        return get(key, "");
    }

    public static String getString(String key, String def) {
        return get(key, def);
    }

    public static void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static float getFloat(String key, float def) {
        return prefs().getFloat(key, def);
    }

    public static void putFloat(String key, float value) {
        prefs().edit().putFloat(key, value).apply();
    }
}
