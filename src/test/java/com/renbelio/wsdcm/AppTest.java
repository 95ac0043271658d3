/*
 * Checks the application's start and its stored ad config. It checks the union and ad SDK set-up
 * seen in the logs and the saving of a config to preferences that the next onCreate reads. It also
 * checks that incomplete configs are refused and how missed orders are reported. The tests work on
 * the application instance that Robolectric created for the test.
 */
package com.renbelio.wsdcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

public class AppTest extends GameTest {
    /**
     * The assertions at 267 and 272 bear out this key mapping: screenad to SPLASH_POS_ID, inter to
     * INTERSTITIAL_Image_POS_ID, inter_vedio to INTERSTITIAL_Vedio_POS_ID, native_vedio to
     * NATIVE_Vedio_ID, and banner, reward and native to their like-named ids.
     */
    private static final String CONFIG = "{\"channel\": \"vivo\", \"screenad\": \"s1\", \"banner\": \"b1\","
            + " \"inter_vedio\": \"iv1\", \"inter\": \"ii1\", \"reward\": \"r1\", \"native\": \"n1\","
            + " \"native_vedio\": \"nv1\"}";

    private static MyApplication app() {
        return (MyApplication) RuntimeEnvironment.getApplication();
    }

    @Test
    public void startSetsUpTheUnionAndAdSdks() {
        assertTrue(logs("VivoUnionSDK").contains("initSdk appId=" + Constants.APP_ID + " debug=false"));
        assertEquals(1, count(logs("VivoUnionSDK"), "registerMissOrderEventHandler"));
        assertTrue(logs("VivoAdSDK").contains("init mediaId=" + Constants.MEDIA_ID));
        assertTrue(logs("VivoAdSDK").contains("enableHotSplash posId=" + Constants.SPLASH_POS_ID + " orientation=1"));
    }

    @Test
    public void savedConfigIsStoredAndReadAtTheNextStart() throws Exception {
        Constants.saveConfig(app(), new JSONObject(CONFIG));
        SharedPreferences stored = app().getSharedPreferences(Constants.PREFS_FILE, 0);
        assertEquals("ii1", stored.getString("INTERSTITIAL_Image_POS_ID", null));
        assertEquals("iv1", stored.getString("INTERSTITIAL_Vedio_POS_ID", null));

        // Puts the starting ids back first, so the values checked at 272 can come only from what
        // onCreate reads back from the preferences.
        restoreIds();
        app().onCreate();
        assertEquals(Arrays.asList("s1", "b1", "ii1", "iv1", "r1", "n1", "nv1"), Arrays.asList(
                Constants.SPLASH_POS_ID, Constants.BANNER_POS_ID, Constants.INTERSTITIAL_Image_POS_ID,
                Constants.INTERSTITIAL_Vedio_POS_ID, Constants.REWARD_VIDEO_POS_ID, Constants.NATIVE_POS_ID,
                Constants.NATIVE_Vedio_ID));
        assertTrue(logs("VivoAdSDK").contains("enableHotSplash posId=s1 orientation=1"));
    }

    @Test
    public void configWithAMissingKeyChangesNothing() throws Exception {
        // Drops one key per pass, the first and then the last; each incomplete config must leave
        // both the Constants fields and the preferences file untouched.
        for (String key : new String[] {"channel", "native_vedio"}) {
            JSONObject config = new JSONObject(CONFIG);
            config.remove(key);
            Constants.saveConfig(app(), config);
        }
        assertEquals("YOUR_BANNER_POS_ID", Constants.BANNER_POS_ID);
        assertTrue(app().getSharedPreferences(Constants.PREFS_FILE, 0).getAll().isEmpty());
    }

    @Test
    public void missedOrdersAreReportedCompleteInOneBatch() throws Exception {
        // The handler registered at start, read by reflection.
        MissOrderEventHandler handler = field(app(), "mMissOrderEventHandler");
        handler.process(Arrays.asList(new OrderResultInfo("T1"), new OrderResultInfo("T2")));
        // Both orders are expected in a single reportOrderComplete call, whose log lists them in
        // the given order.
        assertEquals(1, count(logs("VivoUnionSDK"), "reportOrderComplete"));
        assertTrue(logs("VivoUnionSDK").contains("reportOrderComplete [T1, T2]"));
    }

    @Test
    public void noOrdersReportNothing() {
        app().checkOrder(new ArrayList<OrderResultInfo>());
        // Both an empty list and null must return without reporting or throwing.
        app().checkOrder(null);
        assertEquals(0, count(logs("VivoUnionSDK"), "reportOrderComplete"));
    }
}
