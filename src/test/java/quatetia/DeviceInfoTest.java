/*
 * Checks DeviceInfo under Robolectric with no billing, Play services or campaign metadata: the
 * country comes from the locale, the device hash is an MD5 that stays fixed, the advertising id is
 * empty, and the channel is read from CacheStore.
 */
package quatetia;

import static org.junit.Assert.*;

import android.content.Context;
import android.provider.Settings;

import api.SdkTestBase;

import com.quatetia.sdk.util.EncryptUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class DeviceInfoTest extends SdkTestBase {

    @Test
    public void countryFallsBackToTheLocaleWithoutBilling() {
        assertEquals("", DeviceInfo.getBillingCountryCode(activity));
        assertEquals("US", DeviceInfo.getCountryCode(activity));
        RuntimeEnvironment.setQualifiers("fr-rFR");
        // The context is built from the application configuration after setQualifiers, so it
        // carries the French locale while activity keeps its own.
        Context french = activity.createConfigurationContext(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        assertEquals("FR", DeviceInfo.getCountryCode(french));
    }

    @Test
    public void deviceHashIsTheMd5OfTheDeviceAndStays() {
        String androidId = Settings.Secure.getString(activity.getContentResolver(), "android_id");
        String hash = DeviceInfo.getDeviceHash(activity);
        assertEquals(EncryptUtil.md5(activity.getPackageName() + androidId + ""), hash);
        assertTrue(hash.matches("[0-9a-f]{32}"));
        Settings.Secure.putString(activity.getContentResolver(), "android_id", "other");
        // The test expects the first hash to be kept even though android_id has changed.
        assertEquals(hash, DeviceInfo.getDeviceHash(activity));
        // The stubbed advertising-id client throws, and DeviceInfo is expected to give an empty
        // string instead.
        assertEquals("", DeviceInfo.getGoogleAdvertisingId(activity));
    }

    @Test
    public void appAndStoreDetails() {
        assertEquals("", DeviceInfo.getMetaDataString(activity, "OKGAME_CAMPAIGN"));
        assertEquals("other", DeviceInfo.getCampaignSource(activity));
        CacheStore.put("customerChannelName", "store-a");
        assertEquals("store-a", DeviceInfo.getCustomerChannel(activity));
        assertEquals("en_US", DeviceInfo.getLocaleString(activity));
    }
}
