// Stand-in for the vivo ad SDK, an ad service that can't be had here: the SDK's set-up, logged.
package com.vivo.mobilead.manager;

import android.content.Context;
import android.util.Log;

public class VivoAdManager {
    private static final String TAG = "VivoAdSDK";
    private static final VivoAdManager instance = new VivoAdManager();

    public static VivoAdManager getInstance() {
        return instance;
    }

    public void init(Context context, String mediaId) {
        Log.i(TAG, "init mediaId=" + mediaId);
    }

    public void enableHotSplash(Context context, String splashPosId, int orientation) {
        Log.i(TAG, "enableHotSplash posId=" + splashPosId + " orientation=" + orientation);
    }
}
