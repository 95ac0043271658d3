/*
 * Launch screen that shows a vivo splash ad and then opens MyMainActivity. onCreate builds the ad
 * parameters and then loads the ad. The listener leaves the screen when the ad is dismissed, when
 * no ad is available, or after a click. The clicked and paused flags control the click case:
 * navigation waits for onResume if the ad opened another screen, or runs after 200 ms if the
 * activity never paused. The Back and Home keys are consumed.
 */
package com.renbelio.wsdcm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;

public class SplashActivity extends Activity {
    private static final String TAG = "SplashActivity";
    /**
     * When true, next() skips the dismissal navigation and onResume navigates instead.
     */
    public boolean clicked = false;
    public boolean paused = false;

    private int mStartedCount = 0;
    private Handler handler = new Handler();

    protected VivoSplashAd vivoSplashAd;
    protected SplashAdParams.Builder builder;

    private SplashAdListener mSplashAdListener = new SplashAdListener() {
        @Override
        public void onADDismissed() {
            Log.d(TAG, "onADDismissed");
            showTip("广告消失");
            // Navigates only when the ad was not clicked, because the click path handles its own
            // transition.
            next();
        }

        @Override
        public void onNoAD(AdError adError) {
            Log.d(TAG, "onNoAD:" + adError.getErrorMsg());
            showTip("没有广告："+ adError.toString());
            if (vivoSplashAd != null) {
                vivoSplashAd.close();
            }
            toNextActivity();
        }

        @Override
        public void onADPresent() {
            Log.d(TAG, "onADPresent");
            showTip("广告展示成功");
        }

        @Override
        public void onADClicked() {
            Log.d(TAG, "onADClicked");
            showTip("广告被点击");
            clicked = true;

            // 如果onADClicked在onPause之前回调,可能导致无法跳转，延迟200ms处理
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // If the click paused this activity, onResume performs the navigation instead,
                    // so it does not start twice.
                    if (!paused) {
                        toNextActivity();
                    }
                }
            }, 200);
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fetchSplashAd();
        loadAd(SplashActivity.this, mSplashAdListener);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mStartedCount++;

    }

    protected void fetchSplashAd() {
        builder = new SplashAdParams.Builder(Constants.SPLASH_POS_ID);
        // Waits at most 3000 ms for an ad before giving up.
        builder.setFetchTimeout(3000);
        builder.setAppTitle("找了个喵");
        builder.setAppDesc("青禾出品");
        builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com?i=12", "test"));
        builder.setSplashOrientation(1);
    }

    protected void loadAd(Activity activity, SplashAdListener listener) {
        // fetchSplashAd must run first, because builder is null until then.
        vivoSplashAd = new VivoSplashAd(activity, listener, builder.build());
        vivoSplashAd.loadAd();
    }

    /**
     * Empty hook that subclasses can override to display status text.
     */
    protected void showTip(String msg) {
    }

    private void next() {
        if (!clicked) {
            toNextActivity();
        }
    }

    private void toNextActivity() {
        startActivity(new Intent(SplashActivity.this, MyMainActivity.class));
        // Finishing removes the splash from the back stack.
        finish();
    }
    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;

        // Returning from the page a clicked ad opened lands here and continues to the main screen.
        if (clicked) {
            toNextActivity();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            // Consuming these keys keeps them from leaving the splash while the ad runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
