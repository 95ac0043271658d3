/*
 * Loads one vivo native express ad and keeps the ready view until showNativeAd moves it into a
 * banner container added to the activity's content; on close it hides the container, destroys the
 * shown view and requests the next ad. Loading, showing and hiding each post their work through
 * the inherited handler, while the SDK listener stores the ready view and retries failed loads up
 * to the inherited maximum. nativeExpressAd also acts as the in-flight guard: loadAd does nothing
 * while it is set, and it is cleared after a show, a failure or destoryAd.
 */
package com.renbelio.wsdcm;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.unity3d.player.R;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

public class NativeCtrl extends AdBaseCtrl {
    private static final String TAG = "NativeCtrl";

    private ViewGroup mAdContainer;
    private UnifiedVivoNativeExpressAd nativeExpressAd;
    private VivoNativeExpressView nativeExpressView;

    private int mWidth = 320;
    private int mHeight = 210;

    public NativeCtrl(Activity activity) {
        this.activity = activity;

        // The banner layout is inflated without a parent and added on top of the activity content
        // at wrap-content size; only its banner_contain child is kept, and every ad view is placed
        // there.
        View bannerView = LayoutInflater.from(this.activity).inflate(R.layout.vivo_layout_banner, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        this.activity.addContentView(bannerView, params);
        mAdContainer = bannerView.findViewById(R.id.banner_contain);
    }

    //显示加载好的广告
    public void showNativeAd()
    {
        // Nothing happens until onAdReady has stored a view; the field check runs on the caller's
        // thread while the view swap runs in the posted task.
        if (nativeExpressView == null) {
            return;
        }

        // Resetting the failure count here gives the load that follows the next hide its full
        // number of retries.
        requestFailCount = 0;

        handler.post(new Runnable() {
            @Override
            public void run() {
                mAdContainer.setVisibility(View.VISIBLE);
                if (mAdContainer.getChildCount() > 0)
                    mAdContainer.removeAllViews();

                mAdContainer.addView(nativeExpressView, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT));

                // Both fields are cleared once the view is attached, so isReadyAd turns false and
                // loadAd is no longer blocked by the finished request; from then on the attached
                // view is reached only through the container's children.
                nativeExpressView = null;
                nativeExpressAd = null;
            }
        });
    }

    public boolean isReadyAd()
    {
        return nativeExpressView != null;
    }

    public boolean isShowing()
    {
        // Reports the container state, not whether an ad is loaded; after hiddenNativeAd it stays
        // GONE until the next show.
        return mAdContainer.getVisibility() == View.VISIBLE;
    }

    public void hiddenNativeAd()
    {
        handler.post(new Runnable() {
            @Override
            public void run() {
                mAdContainer.setVisibility(View.GONE);
                hideSoftInput();

                // Order matters: destoryAd clears nativeExpressAd, which lets the following loadAd
                // start a new request instead of returning early.
                requestFailCount = 0;
                destoryAd();
                loadAd();
            }
        });
    }

    public void destoryAd()
    {
        // A loaded view that was never shown is still in the field. A shown view was already
        // detached from the field, so it is destroyed from the container before its removal.
        if (nativeExpressView != null) {
            nativeExpressView.destroy();
        }
        // Each child is cast to VivoNativeExpressView, so the container must hold only views added
        // by showNativeAd.
        for (int i = 0; i < mAdContainer.getChildCount(); i++)
            ((VivoNativeExpressView) mAdContainer.getChildAt(i)).destroy();

        if (nativeExpressAd != null)
            nativeExpressAd = null;
        mAdContainer.removeAllViews();
    }

    private void hideSoftInput()
    {
        View focus = activity.getCurrentFocus();
        // Without a focused view there is no window token to pass, so the keyboard is left alone.
        if (focus == null)
            return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(focus.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public void loadAd()
    {
        // A call made while a request is pending, or while a loaded view is still waiting to be
        // shown, is ignored.
        if (nativeExpressAd != null)
            return;

        handler.post(new Runnable() {
            @Override
            public void run()
            {
                AdParams.Builder builder =  new AdParams.Builder(Constants.NATIVE_POS_ID);
                builder.setVideoPolicy(1);
                nativeExpressAd = new UnifiedVivoNativeExpressAd(activity, builder.build(), expressListener);
                nativeExpressAd.loadAd();
            }
        });
    }

    private UnifiedVivoNativeExpressListener expressListener = new UnifiedVivoNativeExpressListener() {
        @Override
        public void onAdReady(VivoNativeExpressView adView) {
            Log.i(TAG, "onAdReady................");
            // A null view is ignored, which leaves isReadyAd false.
            if (adView != null){
                nativeExpressView = adView;
                nativeExpressView.setMediaListener(mediaListener);
            }
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            // Clearing the request first lets the retry below pass loadAd's guard; with a maximum
            // of 3, the first and second failures retry and the third stops, until a show or hide
            // resets the count.
            nativeExpressAd = null;

            requestFailCount++;
            if (requestFailCount < requestFailMaxCount)
                loadAd();
        }

        @Override
        public void onAdClick(VivoNativeExpressView adView) {
            Log.i(TAG, "onAdClick................");
        }

        @Override
        public void onAdShow(VivoNativeExpressView adView) {
            Log.i(TAG, "onAdShow................");
        }

        @Override
        public void onAdClose(VivoNativeExpressView adView) {
            Log.i(TAG, "onAdClose................");
            // Closing the ad from its own close control runs the same hide, destroy and reload
            // path as a caller's hiddenNativeAd.
            hiddenNativeAd();
        }

    };

    /**
     * Only logs video events; it is attached to each ready view in onAdReady.
     */
    private MediaListener mediaListener = new MediaListener() {
        @Override
        public void onVideoStart() {
            Log.i(TAG, "onVideoStart................");
        }

        @Override
        public void onVideoPause() {
            Log.i(TAG, "onVideoPause................");
        }

        @Override
        public void onVideoPlay() {
            Log.i(TAG, "onVideoPlay................");
        }

        @Override
        public void onVideoError(VivoAdError vivoAdError) {
            Log.i(TAG, "onVideoError:" + vivoAdError.getCode() + "  "+vivoAdError.toString());
        }

        @Override
        public void onVideoCompletion() {
            Log.i(TAG, "onVideoCompletion................");
        }
    };
}
