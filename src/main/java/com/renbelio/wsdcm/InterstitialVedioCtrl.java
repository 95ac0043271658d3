/*
 * Loads and shows a vivo unified video interstitial in the same way as the image controller, but
 * it calls loadVideoAd and attaches a MediaListener. onAdReady sets isReady, and showAd on the
 * main thread either shows and drops the ready ad or starts a load. Besides the capped retry in
 * onAdFailed, closing the ad and a playback error each start a new load without touching the fail
 * counter, so the next video starts loading as soon as one ends or breaks.
 */
package com.renbelio.wsdcm;

import android.app.Activity;
import android.util.Log;

import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

/**
 * 插屏广告
 */
public class InterstitialVedioCtrl extends AdBaseCtrl {

    private static final String TAG = "InterstitialVedioCtrl";

    private AdParams videoAdParams;
    private UnifiedVivoInterstitialAd vivoInterstitialAd;


    public InterstitialVedioCtrl(Activity activity){
        this.activity = activity;
    }

    private void initParams() {
        AdParams.Builder builder = new AdParams.Builder(Constants.INTERSTITIAL_Vedio_POS_ID);
         builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com", "hello"));
        videoAdParams = builder.build();
    }

    @Override
    public void loadAd() {
        // Params are built lazily on the first load and then reused, which fixes the position id
        // from that moment.
        if(videoAdParams == null) {
            initParams();
        }
        vivoInterstitialAd = new UnifiedVivoInterstitialAd(activity, adListenerVedio, videoAdParams);
        // Every load creates a new ad object, so the media listener has to be attached again each
        // time.
        vivoInterstitialAd.setMediaListener(mediaListener);
        vivoInterstitialAd.loadVideoAd();
    }


    /**
     * Resets the retry budget, then on the main thread shows a ready video or starts a single load.
     */
    public void showAd()
    {
        requestFailCount = 0;
        handler.post(new Runnable() {

            @Override
            public void run() {
                if(isReady) {
                    isReady = false;
                    // The field is dropped after showing; onAdClose then loads a replacement.
                    vivoInterstitialAd.showAd();
                    vivoInterstitialAd = null;
                }else{
                    loadAd();
                }
            }
        });

    }

    private UnifiedVivoInterstitialAdListener adListenerVedio = new UnifiedVivoInterstitialAdListener() {
        @Override
        public void onAdReady() {
            Log.i(TAG, "onAdReady");
            isReady = true;
        }

        @Override
        public void onAdShow() {
            Log.i(TAG, "onAdShow");
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.i(TAG, "onAdFailed:" + vivoAdError.toString());
            requestFailCount++;
            // Counting 1, 2, 3 against a maximum of 3 gives at most two retries after the first
            // failure before loading stops.
            if(requestFailCount < requestFailMaxCount) {
                loadAd();
            }
        }

        @Override
        public void onAdClose() {
            Log.i(TAG, "onAdClose");
            // Reloads after every close, independent of requestFailCount, so a replacement is
            // already loading before the next showAd.
            loadAd();
        }

        @Override
        public void onAdClick() {
            Log.i(TAG, "onAdClick");
        }
    };

    /**
     * 视频播放监听回调
     */
    private MediaListener mediaListener = new MediaListener() {
        @Override
        public void onVideoStart() {
            Log.i(TAG, "onVideoStart");
        }

        @Override
        public void onVideoPause() {
            Log.i(TAG, "onVideoPause....");
        }

        @Override
        public void onVideoPlay() {
            Log.i(TAG, "onVideoPlay....");
        }

        @Override
        public void onVideoError(VivoAdError vivoAdError) {
            Log.i(TAG, "onVideoError:"+vivoAdError.getCode()+"  "+vivoAdError.toString());
            // A playback error also starts a load outside the retry cap, so each repeated error
            // triggers one more load.
            loadAd();
        }

        @Override
        public void onVideoCompletion() {
            Log.i(TAG, "onVideoCompletion");

        }
    };
}
