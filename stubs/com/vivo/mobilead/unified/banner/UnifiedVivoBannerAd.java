// Stand-in for the vivo ad SDK, an ad service that can't be had here: a banner is a plain placeholder
// view.
package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdRequest;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoBannerAd extends AdRequest {
    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoBannerAdListener listener;

    public UnifiedVivoBannerAd(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        request(params.getPositionId());
    }

    /**
     * Ends the ad: a reply that has not come yet is dropped.
     */
    public void destroy() {
        Log.i("VivoAdSDK", "banner destroy " + params.getPositionId());
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onFilled() {
        TextView banner = new TextView(activity);
        banner.setText("横幅广告 " + params.getPositionId());
        banner.setGravity(Gravity.CENTER);
        banner.setTextColor(Color.WHITE);
        banner.setBackgroundColor(0xFF1565C0);
        listener.onAdReady(banner);
        listener.onAdShow();
    }

    @Override
    protected void onFailed(int code, String msg) {
        listener.onAdFailed(new VivoAdError(code, msg));
    }
}
