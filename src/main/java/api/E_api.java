/*
 * Static helpers shared by the SDK layer: they read values from the app's manifest meta-data, read
 * the device id, and send messages to the Unity object named by E_sdkbase.sdkObj. init replaces
 * the activity captured at class load with the one passed in and installs the crash handler from
 * E_UncatchException, so it belongs early in startup.
 */
package api;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.unity3d.player.UnityPlayer;

public class E_api {

    /**
     * Starts as UnityPlayer.currentActivity when the class loads and is overwritten by init; the
     * get_xml_ readers go through it.
     */
    public static Activity mainActivity = UnityPlayer.currentActivity;

    public static void init(Activity unityPlayerActivity){
        mainActivity = unityPlayerActivity;
        new E_UncatchException().listernAll();
    }


    /**
     * If the package lookup fails, the stack trace is printed and null is returned; a missing key
     * also gives null from Bundle.getString.
     */
    public static String get_xml_str(String key){
        PackageManager pm = null;
        ApplicationInfo ai = null;
        String name = null;
        try {
            pm = mainActivity.getPackageManager();
            ai = pm.getApplicationInfo(mainActivity.getPackageName(),
                    PackageManager.GET_META_DATA);
            name = ai.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * A missing key gives 0 from Bundle.getInt, the same as a failed lookup, so a stored 0 cannot
     * be told apart from an absent key.
     */
    public static int get_xml_int(String key){
        PackageManager pm = null;
        ApplicationInfo ai = null;
        int name = 0;
        try {
            pm = mainActivity.getPackageManager();
            ai = pm.getApplicationInfo(mainActivity.getPackageName(),
                    PackageManager.GET_META_DATA);
            name = ai.metaData.getInt(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * The caller's default covers both a missing key and a failed package lookup.
     */
    public static boolean get_xml_bool(String key,boolean defaulte){
        PackageManager pm = null;
        ApplicationInfo ai = null;
        boolean ret = defaulte;
        try {
            pm = mainActivity.getPackageManager();
            ai = pm.getApplicationInfo(mainActivity.getPackageName(),
                    PackageManager.GET_META_DATA);
            ret = ai.metaData.getBoolean(key,defaulte);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static String get_imei(){
        // Uses UnityPlayer.currentActivity rather than mainActivity, so it does not depend on init
        // having run.
        int checkper = UnityPlayer.currentActivity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
        // Returns "" without the phone-state permission, when no TelephonyManager is available,
        // and when the platform refuses the id (Android 10 on, for ordinary apps).
        if(checkper == PackageManager.PERMISSION_DENIED)
            return "";
        TelephonyManager telephonyManager= (TelephonyManager) UnityPlayer.currentActivity.getSystemService(Context.TELEPHONY_SERVICE);
        String imei = "";
        if(telephonyManager != null){
            try {
                // API 26 and above use getImei; older releases fall back to getDeviceId.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    imei = telephonyManager.getImei();
                } else {
                    imei = telephonyManager.getDeviceId();
                }
            } catch (SecurityException e) {
                imei = "";
            }
        }
        return imei;
    }

    public static void send_unity(String funcName,String message){
        // Calls the method funcName on the Unity GameObject named by E_sdkbase.sdkObj, with
        // message as its one string argument.
        UnityPlayer.UnitySendMessage(E_sdkbase.sdkObj, funcName, message);
    }

    public static String get_eapi_version(){
        return "v1.0.0";
    }
}
