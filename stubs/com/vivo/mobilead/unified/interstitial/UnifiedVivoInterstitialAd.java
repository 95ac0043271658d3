// Stand-in for the vivo ad SDK, an ad service that can't be had here: an image or video interstitial
// that, when shown, reports its show, its video played to the end, and its close.
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdRequest;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoInterstitialAd extends AdRequest {
    private final UnifiedVivoInterstitialAdListener listener;
    private final AdParams params;
    private MediaListener mediaListener;
    private boolean video;

    public UnifiedVivoInterstitialAd(Activity activity, UnifiedVivoInterstitialAdListener listener, AdParams params) {
        this.listener = listener;
        this.params = params;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAd() {
        video = false;
        request(params.getPositionId());
    }

    public void loadVideoAd() {
        video = true;
        request(params.getPositionId());
    }

    public void showAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
                if (video && mediaListener != null) {
                    mediaListener.onVideoStart();
                    mediaListener.onVideoCompletion();
                }
                listener.onAdClose();
            }
        });
    }

    @Override
    protected void onFilled() {
        listener.onAdReady();
    }

    @Override
    protected void onFailed(int code, String msg) {
        listener.onAdFailed(new VivoAdError(code, msg));
    }
}
