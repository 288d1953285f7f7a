package quatetia;

import android.app.Activity;
import android.content.Context;

import com.unity3d.player.UnityPlayer;

/**
 * The activity the SDK runs in: the one Unity keeps in UnityPlayer.currentActivity.
 */
public class AppContext {

    public static Context get() {
        return getActivity();
    }

    public static Activity getActivity() {
        return UnityPlayer.currentActivity;
    }
}
