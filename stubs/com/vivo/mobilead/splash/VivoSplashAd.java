// Stand-in for the vivo ad SDK, an ad service that can't be had here: a splash ad is a plain
// placeholder laid over the activity for a short display time; a click on it is reported.
package com.vivo.mobilead.splash;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.unified.base.AdRequest;

public class VivoSplashAd extends AdRequest {
    public static final long DISPLAY_MILLIS = 3000;

    private final Activity activity;
    private final SplashAdListener listener;
    private final SplashAdParams params;
    private TextView adView;

    private final Runnable dismiss = new Runnable() {
        @Override
        public void run() {
            close();
            listener.onADDismissed();
        }
    };

    public VivoSplashAd(Activity activity, SplashAdListener listener, SplashAdParams params) {
        this.activity = activity;
        this.listener = listener;
        this.params = params;
    }

    public void loadAd() {
        request(params.getPositionId());
    }

    public void close() {
        handler.removeCallbacks(dismiss);
        if (adView != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
            adView = null;
        }
    }

    @Override
    protected void onFilled() {
        adView = new TextView(activity);
        adView.setText(params.getAppTitle() + "\n" + params.getAppDesc());
        adView.setGravity(Gravity.CENTER);
        adView.setTextColor(Color.BLACK);
        adView.setBackgroundColor(0xFFFFD54F);
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onADClicked();
            }
        });
        activity.addContentView(adView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onADPresent();
        handler.postDelayed(dismiss, DISPLAY_MILLIS);
    }

    @Override
    protected void onFailed(int code, String msg) {
        listener.onNoAD(new AdError(code, msg));
    }
}
