/*
 * Holds the ad position ids as mutable static fields that the ad controllers read when they build
 * their request parameters. refreshConfig overwrites them from a private SharedPreferences file.
 * saveConfig takes them from a JSON config, updates the fields and writes them to that file, so
 * the next launch's refreshConfig restores them. MyApplication calls refreshConfig in its
 * onCreate, which Android runs before the activity that creates the controllers.
 */
package com.renbelio.wsdcm;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

public class Constants {
    /**
     * APP_ID and MEDIA_ID are not part of the stored config; refreshConfig and saveConfig read and
     * write only the position ids below.
     */
    public static String APP_ID = "YOUR_APP_ID";
    public static String MEDIA_ID = "YOUR_MEDIA_ID";

    public static String BANNER_POS_ID = "YOUR_BANNER_POS_ID";
    public static String SPLASH_POS_ID = "YOUR_SPLASH_POS_ID";
    public static String REWARD_VIDEO_POS_ID = "YOUR_REWARD_VIDEO_POS_ID";
    public static String INTERSTITIAL_Image_POS_ID = "YOUR_INTERSTITIAL_IMAGE_POS_ID";
    public static String INTERSTITIAL_Vedio_POS_ID = "YOUR_INTERSTITIAL_VIDEO_POS_ID";

    public static String NATIVE_POS_ID = "YOUR_NATIVE_POS_ID";
    public static String NATIVE_Vedio_ID = "YOUR_NATIVE_POS_ID";

    protected static final String PREFS_FILE = "ad_config_id";

    public static void refreshConfig(Context context)
    {
        // Each key falls back to the field's current value, so a missing key leaves the built-in
        // default in place.
        SharedPreferences settings = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        SPLASH_POS_ID = settings.getString("SPLASH_POS_ID", SPLASH_POS_ID);
        BANNER_POS_ID = settings.getString("BANNER_POS_ID", BANNER_POS_ID);
        INTERSTITIAL_Image_POS_ID = settings.getString("INTERSTITIAL_Image_POS_ID", INTERSTITIAL_Image_POS_ID);
        INTERSTITIAL_Vedio_POS_ID = settings.getString("INTERSTITIAL_Vedio_POS_ID", INTERSTITIAL_Vedio_POS_ID);
        REWARD_VIDEO_POS_ID = settings.getString("REWARD_VIDEO_POS_ID", REWARD_VIDEO_POS_ID);
        NATIVE_POS_ID = settings.getString("NATIVE_POS_ID", NATIVE_POS_ID);
        NATIVE_Vedio_ID = settings.getString("NATIVE_Vedio_ID", NATIVE_Vedio_ID);
    }

    public static void saveConfig(Context context,JSONObject adPosConfig) {
        try {
            // required key; throws if the config has no channel
            adPosConfig.getString("channel");

            // Every key is read with getString, which throws JSONException when the key is
            // missing. All reads finish before any field is assigned, so an incomplete config
            // changes nothing in memory or on disk.
            String screenAd = adPosConfig.getString("screenad");
            String banner = adPosConfig.getString("banner");
            String inter_vedio = adPosConfig.getString("inter_vedio");
            String inter = adPosConfig.getString("inter");
            String reward = adPosConfig.getString("reward");
            String nativeAd = adPosConfig.getString("native");
            String native_vedio = adPosConfig.getString("native_vedio");

            System.out.println("saveConfig.screenad = "+screenAd);

            // JSON keys map to fields with renames: screenad to the splash id, inter to the image
            // interstitial, inter_vedio to the video interstitial.
            SPLASH_POS_ID = screenAd;
            BANNER_POS_ID = banner;
            INTERSTITIAL_Image_POS_ID = inter;
            INTERSTITIAL_Vedio_POS_ID = inter_vedio;
            REWARD_VIDEO_POS_ID = reward;
            NATIVE_POS_ID = nativeAd;
            NATIVE_Vedio_ID = native_vedio;

            SharedPreferences settings = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();

            editor.putString("SPLASH_POS_ID", SPLASH_POS_ID);
            editor.putString("BANNER_POS_ID", BANNER_POS_ID);
            editor.putString("INTERSTITIAL_Image_POS_ID", INTERSTITIAL_Image_POS_ID);
            editor.putString("INTERSTITIAL_Vedio_POS_ID", INTERSTITIAL_Vedio_POS_ID);
            editor.putString("REWARD_VIDEO_POS_ID", REWARD_VIDEO_POS_ID);
            editor.putString("NATIVE_POS_ID", NATIVE_POS_ID);
            editor.putString("NATIVE_Vedio_ID", NATIVE_Vedio_ID);

            // commit writes synchronously; its boolean result is not checked.
            editor.commit();
        }catch (Exception e)
        {

        }
    }


}
