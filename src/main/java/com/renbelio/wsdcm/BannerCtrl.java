/*
 * Shows and removes a vivo unified banner inside a container that is inflated from
 * vivo_layout_banner and added over the activity's content. showBanner creates and loads one
 * banner ad on the main thread, gated by HD123AdManager.showBanner. The listener places the
 * returned view into the container, and hiddenBanner destroys the ad and empties the container.
 * The vivoBannerAd field doubles as the "banner active" flag, so it must be cleared on hide for a
 * later show to build a new ad.
 */
package com.renbelio.wsdcm;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.renbelio.htsdk.HD123AdManager;
import com.unity3d.player.R;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

public class BannerCtrl extends AdBaseCtrl {

    private static final String TAG = "BannerCtrl";

    private UnifiedVivoBannerAd vivoBannerAd;
    private AdParams adParams;
    private View bannerView;
    private ViewGroup mFrameLayout;

    /**
     * Ad params are built once here, so the banner position id is fixed when the controller is
     * constructed and a later Constants.saveConfig does not change it.
     */
    public BannerCtrl(Activity activity, ViewGroup mUnityPlayer){

        this.activity = activity;
        View rootView = LayoutInflater.from(activity).inflate(R.layout.vivo_layout_banner, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        this.activity.addContentView(rootView, layoutParams);

        mFrameLayout = rootView.findViewById(R.id.banner_contain);

        initParams();
    }

    @Override
    public void loadAd() {

    }

    private void initParams() {
        AdParams.Builder builder = new AdParams.Builder(Constants.BANNER_POS_ID);
        builder.setRefreshIntervalSeconds(30); // 【可选】设置轮播间隔
        adParams = builder.build();
    }

    public void showBanner()
    {
        Log.d(TAG, "showBanner");

        // Returning early while an ad object exists keeps repeated calls from stacking a second
        // banner; hiddenBanner resets the field.
        if (vivoBannerAd != null)
        {
            return;
        }

        Log.d(TAG, "showBanner1");
        handler.post(new Runnable() {

            @Override
            public void run() {
                // A second showBanner posted before the first one ran finds the ad made here.
                if (vivoBannerAd != null)
                    return;
                // When the gate returns false nothing is created and the field stays null, so the
                // next showBanner call asks the gate again.
                if(!HD123AdManager.getInstance().showBanner(activity,true))
                {
                    Log.d(TAG, "showBanner2");
                    return;
                }
                vivoBannerAd = new UnifiedVivoBannerAd(activity, adParams, vivoBannerAdListener);
                vivoBannerAd.loadAd();
            }
        });
    }

    public void hiddenBanner()
    {
        // Posted to the main looper, like the creation in showBanner, so destroy and view removal
        // run on the same thread that made the ad.
        handler.post(new Runnable() {

            @Override
            public void run() {
                if (vivoBannerAd != null) {
                    vivoBannerAd.destroy();
                    vivoBannerAd = null;
                }
                // Clears the container even when no ad object exists, removing any view left from
                // onAdReady.
                mFrameLayout.removeAllViews();
            }
        });
    }

    private UnifiedVivoBannerAdListener vivoBannerAdListener = new UnifiedVivoBannerAdListener() {
        @Override
        public void onAdShow() {
            Log.i(TAG, "onAdShow");

        }

        @Override
        public void onAdReady(View view) {
            Log.i(TAG, "onAdReady");
            // 【必选】展示Banner广告
            mFrameLayout.removeAllViews();
            // Old children are removed just before this, so each onAdReady leaves at most one
            // banner view in the container.
            bannerView = view;
            if (bannerView != null) {
                Log.i(TAG, "onAdReady.add");
                mFrameLayout.addView(bannerView);
            }
        }

        @Override
        public void onAdFailed(VivoAdError error) {
            // A failure only logs; vivoBannerAd stays set, so showBanner keeps returning early
            // until hiddenBanner runs.
            Log.i(TAG, "onAdFailed.error=" + error.getMsg());
            // 广告请求失败

        }

        @Override
        public void onAdClick() {
            // 【可选】处理点击事件

        }

        @Override
        public void onAdClose() {
        }
    };
}
