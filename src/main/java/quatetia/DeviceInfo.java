/*
 * Gathers device, app, locale and network facts through static helpers that mostly return ""
 * rather than null when a lookup fails. The country code first asks the Play Billing client,
 * loaded by reflection, and blocks up to three seconds for its setup callback, which
 * onBillingProxyCall handles. If that yields nothing, it falls back to the configuration locale
 * and then the default locale. The advertising ID and customer channel are kept in static fields
 * after the first lookup. The device hash is stored in CacheStore, so it is computed only once,
 * from the package name, the Android ID and the advertising ID.
 */
package quatetia;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.android.billingclient.api.BillingClientStateListener;
import com.quatetia.sdk.util.EncryptUtil;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GoogleApiAvailability;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public abstract class DeviceInfo {
    /**
     * Set by getGoogleAdvertisingId when Play services report success; while it is non-empty,
     * later calls return it without asking Play services again.
     */
    public static String cachedAdvertisingId;
    /**
     * Filled by getCustomerChannel from CacheStore's "customerChannelName"; once it is non-null it
     * is returned directly and the store is not read again.
     */
    public static String cachedCustomerChannel;

    /**
     * Without GET_META_DATA metaData stays null. Returns null when the package name is not found.
     */
    public static Bundle getAppMetaData(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            return packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getAfCampaign() {
        // Returns "" when the key has never been stored.
        return CacheStore.get("af_campaign", "");
    }

    public static String getAndroidId(Context context) {
        // "android_id" is the same key as Settings.Secure.ANDROID_ID.
        return Settings.Secure.getString(context.getContentResolver(), "android_id");
    }

    /**
     * Loads the billing classes by reflection, so a runtime without the library returns "" instead
     * of failing. The caller blocks for up to three seconds while onBillingProxyCall writes into
     * countryCode[0] and counts down the latch. The result is "" on timeout, disconnect, a non-OK
     * setup result or any exception.
     */
    public static String getBillingCountryCode(Context context) {
        Class<?> billingClientClass;
        Object billingClient;
        final String[] countryCode;
        boolean completed;
        try {
            billingClientClass = Class.forName("com.android.billingclient.api.BillingClient");
            Class<?> billingResultClass = Class.forName("com.android.billingclient.api.BillingResult");
            // newBuilder is static, hence the null receiver.
            Object builder = billingClientClass.getMethod("newBuilder", Context.class).invoke(null, context);
            // build() refuses a builder without a purchases listener, so a no-op one is set.
            Class<?> purchasesListenerClass = Class.forName("com.android.billingclient.api.PurchasesUpdatedListener");
            Object purchasesListener = Proxy.newProxyInstance(purchasesListenerClass.getClassLoader(), new Class[]{purchasesListenerClass}, new InvocationHandler() {
                @Override
                public Object invoke(Object proxyInstance, Method method, Object[] args) {
                    return null;
                }
            });
            Object configuredBuilder = builder.getClass().getMethod("setListener", purchasesListenerClass).invoke(builder, purchasesListener);
            billingClient = configuredBuilder.getClass().getMethod("build").invoke(configuredBuilder);
            final CountDownLatch latch = new CountDownLatch(1);
            // A one-element array lets the anonymous handler, which can only capture effectively
            // final locals, hand the result back.
            countryCode = new String[]{""};
            // Every callback on this listener is forwarded to onBillingProxyCall together with the
            // shared latch and result array.
            Object proxy = Proxy.newProxyInstance(BillingClientStateListener.class.getClassLoader(), new Class[]{BillingClientStateListener.class}, new InvocationHandler() {
                @Override
                public Object invoke(Object proxyInstance, Method method, Object[] args) {
                    return DeviceInfo.onBillingProxyCall(billingResultClass, billingClientClass, billingClient, countryCode, latch, proxyInstance, method, args);
                }
            });
            billingClientClass.getMethod("startConnection", BillingClientStateListener.class).invoke(billingClient, proxy);
            // False means neither setup callback arrived within three seconds.
            completed = latch.await(3L, TimeUnit.SECONDS);
        } catch (ClassNotFoundException e) {
            DebugLog.log("BillingClient库不可用，使用Locale作为fallback");
            return "";
        } catch (Exception e) {
            DebugLog.log("通过BillingClient获取地区代码失败: " + e.getMessage());
            return "";
        }
        try {
            // Reached only when the connection was started without an exception; a failure while
            // ending it does not change the result already gathered.
            billingClientClass.getMethod("endConnection").invoke(billingClient);
        } catch (Exception e) {
        }
        // A callback that arrives after the timeout may still write countryCode[0], but completed
        // is false, so "" is returned anyway.
        return (!completed || TextUtils.isEmpty(countryCode[0])) ? "" : countryCode[0];
    }

    /**
     * A stored value is returned as is, even an empty one, because only null triggers the
     * fallback. With no stored value and no OKGAME_CAMPAIGN meta-data, the result is "other".
     */
    public static String getCampaignSource(Context context) {
        String campaignSource = CacheStore.get("qwradslfkjalser", null);
        if (campaignSource == null) {
            String manifestCampaign = getMetaDataString(context, "OKGAME_CAMPAIGN");
            return (manifestCampaign == null || manifestCampaign.length() == 0) ? "other" : manifestCampaign;
        }
        return campaignSource;
    }

    /**
     * Sources are tried in order: billing, then the first configuration locale, then the default
     * locale. For example, a billing timeout followed by a configuration locale of en_US gives
     * "US". The billing step can block for up to three seconds before the fallbacks run.
     */
    public static String getCountryCode(Context context) {
        if (context == null) {
            return "";
        }
        String billingCountry = getBillingCountryCode(context);
        if (!TextUtils.isEmpty(billingCountry)) {
            return billingCountry;
        }
        try {
            Locale configLocale = context.getResources().getConfiguration().getLocales().get(0);
            if (configLocale != null && !TextUtils.isEmpty(configLocale.getCountry())) {
                return configLocale.getCountry().toUpperCase();
            }
        } catch (Exception e) {
            DebugLog.log("获取Locale地区代码失败: " + e.getMessage());
        }
        try {
            String systemCountry = Locale.getDefault().getCountry();
            if (!TextUtils.isEmpty(systemCountry)) {
                return systemCountry.toUpperCase();
            }
        } catch (Exception e2) {
            DebugLog.log("获取系统Locale地区代码失败: " + e2.getMessage());
        }
        return "";
    }

    public static String getCustomerChannel(Context context) {
        if (cachedCustomerChannel != null) {
            return cachedCustomerChannel;
        }
        if (TextUtils.isEmpty(cachedCustomerChannel)) {
            cachedCustomerChannel = CacheStore.getString("customerChannelName");
        }
        return TextUtils.isEmpty(cachedCustomerChannel) ? "" : cachedCustomerChannel;
    }

    public static String getDeviceHash(Context context) {
        // Once a hash is stored it is reused, so later changes to the Android ID or advertising ID
        // leave it unchanged.
        String hash = CacheStore.get("akljqwerlewkrjads", "");
        if (TextUtils.isEmpty(hash)) {
            // The three parts are concatenated before MD5. An unavailable advertising ID adds "",
            // and a null Android ID adds the text "null" through Java string concatenation.
            hash = EncryptUtil.md5(context.getPackageName() + getAndroidId(context) + getDeviceId(context));
            CacheStore.put("akljqwerlewkrjads", hash);
        }
        return hash;
    }

    public static String getDeviceId(Context context) {
        // The device ID is the advertising ID, so it is "" whenever getGoogleAdvertisingId fails.
        return getGoogleAdvertisingId(context);
    }

    public static String getGoogleAdvertisingId(Context context) {
        if (!TextUtils.isEmpty(cachedAdvertisingId)) {
            return cachedAdvertisingId;
        }
        try {
            // 0 is ConnectionResult.SUCCESS.
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == 0) {
                // This is a blocking call that must not run on the main thread; an exception
                // thrown there is caught below and yields "".
                cachedAdvertisingId = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
                return cachedAdvertisingId;
            }
            return "";
        } catch (Error | Exception e) {
            DebugLog.log("Can't getGoogleAdvertisingId: " + e.getLocalizedMessage());
            return "";
        }
    }

    public static String getLocaleString(Context context) {
        // Uses the single legacy locale field, giving for example "en_US".
        return context.getResources().getConfiguration().locale.toString();
    }

    public static String getMetaDataString(Context context, String key) {
        String value;
        Bundle metaData = getAppMetaData(context);
        if (metaData != null) {
            value = metaData.getString(key);
        } else {
            value = null;
        }
        // A null meta-data bundle and a missing key both give "".
        return value == null ? "" : value;
    }

    public static String getNetworkCountryIso2(Context ctx) {
        TelephonyManager manager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        // Gives the lowercase ISO code of the registered network, for example "us".
        return manager.getNetworkCountryIso();
    }

    /**
     * Returns "WIFI" for a Wi-Fi network. It returns "" when there is no active network, for
     * mobile or any other type, and when an exception occurs.
     */
    public static String getNetworkType(Context context) {
        String result = "";
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo == null) {
                return "";
            }
            int type = networkInfo.getType();
            if (type == ConnectivityManager.TYPE_MOBILE) {
                Cursor query = context.getContentResolver().query(Uri.parse("content://telephony/carriers/preferapn"), null, null, null, null);
                if (query != null) {
                    try {
                        query.moveToFirst();
                        TextUtils.isEmpty(query.getString(query.getColumnIndex("user")));
                    } finally {
                        // The finally block closes the cursor even when getColumnIndex or
                        // getString throws.
                        query.close();
                    }
                }
            } else if (type == ConnectivityManager.TYPE_WIFI) {
                result = "WIFI";
            }
        } catch (Exception e) {
        }
        return result;
    }

    public static int[] getScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Returned as {width, height} in pixels of the default display.
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    public static String getScreenResolution(Context ctx) {
        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        // Formatted as, for example, "1080x2340".
        return dm.widthPixels + "x" + dm.heightPixels;
    }

    public static String getSimOperator(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The result is MCC followed by MNC, e.g. "310260"; it is "" when the SIM is not ready.
        if (tm.getSimState() == TelephonyManager.SIM_STATE_READY) {
            String result = tm.getSimOperator();
            return result == null ? "" : result;
        }
        return "";
    }

    public static String getVersionCode(Context context) {
        String result = "";
        try {
            // Appending the int to "" turns versionCode into decimal text, for example 42 becomes
            // "42"; any failure leaves "".
            result = result + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            return result;
        } catch (Exception e) {
            return result;
        }
    }

    public static String getVersionName(Context context) {
        String version = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            String packageName = context.getPackageName();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            version = packageInfo.versionName;
            return version;
        } catch (Exception e) {
            return version;
        }
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Returns 1 at the first sign found: test-keys or dev-keys build tags, a Superuser.apk, or
     * /system/xbin/su. Otherwise it returns 0.
     */
    public static int isRooted() {
        String buildTags = Build.TAGS;
        if (buildTags != null && (buildTags.contains("test-keys") || buildTags.contains("dev-keys"))) {
            return 1;
        }
        if (new File("/system/app/Superuser.apk").exists()) {
            return 1;
        }
        if (!new File("/system/xbin/su").exists()) {
            return 0;
        }
        return 1;
    }

    /**
     * Handles every call on the billing state listener proxy. Only a setup response code of 0 (OK)
     * leads to reading getCountryCode, which is upper-cased, for example "jp" becomes "JP". Calls
     * to any other method return null and leave the latch alone.
     */
    public static Object onBillingProxyCall(Class<?> billingResultClass, Class<?> billingClientClass, Object billingClient, String[] countryCode, CountDownLatch latch, Object proxyInstance, Method method, Object[] args) {
        if (method.getName().equals("onBillingSetupFinished")) {
            try {
                Object billingResult = args[0];
                int responseCode = (Integer) billingResultClass.getMethod("getResponseCode").invoke(billingResult);
                if (responseCode == 0) {
                    try {
                        String code = (String) billingClientClass.getMethod("getCountryCode").invoke(billingClient);
                        if (!TextUtils.isEmpty(code)) {
                            countryCode[0] = code.toUpperCase();
                        }
                    } catch (NoSuchMethodException e) {
                        // Thrown when the loaded billing library has no getCountryCode, which
                        // leaves countryCode[0] as "".
                        DebugLog.log("BillingClient.getCountryCode()方法不可用");
                    }
                }
                return null;
            } catch (Exception e2) {
                DebugLog.log("解析BillingResult失败: " + e2.getMessage());
                return null;
            } finally {
                // Runs in finally so the waiting thread wakes even when reading the result throws.
                latch.countDown();
            }
        } else if (method.getName().equals("onBillingServiceDisconnected")) {
            // A disconnect before setup also ends the wait early, leaving countryCode[0] as "".
            latch.countDown();
            return null;
        } else {
            return null;
        }
    }
}
