/*
 * Base for the ad controllers: subclasses load through loadAd, raise isReady from SDK callbacks,
 * and cap retries with the two fail counters.
 */
package com.renbelio.wsdcm;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class AdBaseCtrl {

    protected Activity activity;
    public abstract void loadAd();

    protected View rootView;

    protected Handler handler = new Handler(Looper.getMainLooper());
    protected  int requestFailCount = 0;
    protected  int  requestFailMaxCount = 3;

    protected boolean isReady = false;

    /**
     * When not ready, it also resets the retry budget and starts a fresh load before returning the
     * flag, so polling readiness doubles as a reload trigger.
     */
    public boolean isReadyAd() {
        if(!isReady)
        {
            requestFailCount = 0;
            loadAd();
        }
        return  isReady;
    }

    public void showTip(String msg)
    {

    }

}
