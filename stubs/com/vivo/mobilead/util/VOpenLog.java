// Stand-in for the vivo ad SDK, an ad service that can't be had here: the SDK's log switch, logged.
package com.vivo.mobilead.util;

import android.util.Log;

public class VOpenLog {
    public static void setEnableLog(boolean enable) {
        Log.i("VivoAdSDK", "setEnableLog " + enable);
    }
}
