// Stand-in for the HD123 SDK: there is no config server to ask, so the set-up succeeds, and the
// banner and interstitial switches answer with the value that they are given.
package com.renbelio.htsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class HD123AdManager {
    private static final String TAG = "HD123";
    private static final HD123AdManager instance = new HD123AdManager();

    public static HD123AdManager getInstance() {
        return instance;
    }

    /**
     * Reports the set-up on the main looper after this returns, as a server's reply would.
     */
    public void initAD(String appKey, Activity activity, String channel, final HD123Listener listener) {
        Log.i(TAG, "initAD appKey=" + appKey + " channel=" + channel);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdConfigSuc();
            }
        });
    }

    public boolean showBanner(Activity activity, boolean wanted) {
        return wanted;
    }

    public boolean showInter(boolean ready) {
        return ready;
    }
}
