/*
 * Loads and shows a vivo unified image interstitial. loadAd builds a new ad object on each call,
 * and the listener sets isReady when an ad arrives. showAd runs on the main thread and either
 * shows the ready ad and drops it or starts a load instead. Failed loads are retried from
 * onAdFailed until requestFailCount reaches requestFailMaxCount.
 */
package com.renbelio.wsdcm;

import android.app.Activity;
import android.util.Log;

import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

/**
 * 插屏广告
 */
public class InterstitialImageCtrl extends AdBaseCtrl {

    private static final String TAG = "InterstitialImageCtrl";

    private AdParams imageAdParams;
    private UnifiedVivoInterstitialAd vivoInterstitialAd;

    public InterstitialImageCtrl(Activity activity){
        this.activity = activity;
    }

    private void initParams() {
        // Params are built only on the first load, so the position id is fixed from then on and a
        // later saveConfig does not affect this controller.
        if(imageAdParams != null)
        {
            return;
        }
        AdParams.Builder builder = new AdParams.Builder(Constants.INTERSTITIAL_Image_POS_ID);
         builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com", "testabcdteststststststtsst"));
        imageAdParams = builder.build();
    }

    @Override
    public void loadAd() {
        initParams();
        // Each load makes a new ad object, but all of them share one listener, so whichever
        // reaches onAdReady sets isReady.
        vivoInterstitialAd = new UnifiedVivoInterstitialAd(activity, adListener, imageAdParams);
        vivoInterstitialAd.loadAd();
    }

    /**
     * Resets the retry budget, then on the main thread shows a ready ad or starts a single load.
     */
    public void showAd()
    {
        requestFailCount = 0;
        handler.post(new Runnable() {

            @Override
            public void run() {
                if(isReady) {
                    // The flag is cleared before showing, so isReadyAd calls after this point
                    // start a new load instead of reusing the shown ad.
                    isReady = false;
                    vivoInterstitialAd.showAd();
                    vivoInterstitialAd = null;
                }else
                {
                    loadAd();
                }
            }
        });

    }

    private UnifiedVivoInterstitialAdListener adListener = new UnifiedVivoInterstitialAdListener() {
        @Override
        public void onAdReady() {
            isReady = true;
            Log.i(TAG, "onAdReady");
        }

        @Override
        public void onAdShow() {
            Log.i(TAG, "onAdShow");
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.i(TAG, "onAdFailed:" + vivoAdError.toString());
            requestFailCount++;
            // With a maximum of 3, failures 1 and 2 trigger a reload and the third stops, giving
            // three attempts in all; showAd and isReadyAd reset the count to 0.
            if(requestFailCount < requestFailMaxCount) {
                loadAd();
            }
        }

        @Override
        public void onAdClose() {
            Log.i(TAG, "onAdClose");
        }

        @Override
        public void onAdClick() {
            Log.i(TAG, "onAdClick");
        }
    };
}
