/*
 * Hosts the Unity player and owns one controller per ad format, all created in initAds during
 * onCreate. Its show, hide and readiness methods pick between formats with fallbacks: reward
 * video, then video interstitial; video interstitial, then image interstitial; image native, then
 * video native. Banners and interstitials are also gated by HD123AdManager. When HD123AdManager
 * reports success through onAdConfigSuc, every controller except the banner starts its first load.
 * Some shows are reported to the Unity object Advertise through UnitySendMessage, and the back key
 * opens the union SDK exit dialog.
 */
package com.renbelio.wsdcm;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.renbelio.htsdk.HD123AdManager;
import com.renbelio.htsdk.HD123Listener;
import com.unity3d.player.R;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.HashMap;

public class MyMainActivity extends UnityPlayerActivity implements HD123Listener {

    private  static  String TAG = "MyMainActivity";

    /**
     * Assigned first in onCreate, so it is non-null before super.onCreate and before the initAD
     * call that receives it.
     */
    public static MyMainActivity Instance = null;

    protected Handler handler = new Handler(Looper.getMainLooper());

    private RewardVideoCtrl mRewardVideoAd;
    private NativeCtrl nativeCtrl;
    private NativeVedioCtrl nativeVedioCtrl;
    private InterstitialVedioCtrl mInterstitialVedioAd;
    private InterstitialImageCtrl mInterstitialImgAd;

    private BannerCtrl mBannerAd;

    public static final String channel_name = "vivo";
    public static String umeng_channel = "vivo";


    @Override
    protected void  onCreate(Bundle bundle)
    {
        Instance = this;
        super.onCreate(bundle);
        System.out.println("MyMainActivity.onCreate...");
        // This activity is passed as the listener, so onAdConfigSuc and onAdConfigFail below
        // receive the result.
        HD123AdManager.getInstance().initAD("YOUR_HD123_APP_KEY",Instance,"vivo",this);

        appLog("game_start",null);

        initAds();
    }

    private void  initExitUI()
    {
        View rootView = LayoutInflater.from(this).inflate(R.layout.image_display, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        Button btn = rootView.findViewById(R.id.button_exit);
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                exitGame();
            }
        });

        this.addContentView(rootView, params);
    }

    public void exitGame()
    {
        // Only onExitConfirm finishes the activity; cancelling leaves the game running.
        VivoUnionSDK.exit(this, new VivoExitCallback() {
            @Override
            public void onExitCancel() {

            }

            @Override
            public void onExitConfirm() {
                finish();
            }
        });
    }


    // vivo-sdk
    public void initAds() {
        // The show, hide and readiness methods below use these controllers without null checks, so
        // they must exist before any of those methods are called.
        mBannerAd = new BannerCtrl(this, mUnityPlayer);
        mInterstitialVedioAd = new InterstitialVedioCtrl(this);
        mInterstitialImgAd = new InterstitialImageCtrl(this);
        mRewardVideoAd = new RewardVideoCtrl(this);
        nativeCtrl = new NativeCtrl(this);
        nativeVedioCtrl = new NativeVedioCtrl(this,mUnityPlayer);
    }

    public void appLog(String eventName, HashMap maps)
    {
        System.out.println("MyMainActivity.appLog.name = "+eventName);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Intent intent){
        super.onNewIntent(intent);
    }

    @Override
    public void onRestart()
    {
        super.onRestart();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig){
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK ) {
            exitGame();
            // super.onKeyDown is skipped for the back key, so only the exit dialog handles it.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    public void showNative()
    {
        Log.d(TAG, "showNative");
        appLog("show_native",null);
        // The banner is hidden first so banner and native are never requested together; showBanner
        // likewise hides native ads.
        hiddenBanner();
        // isReadyAd has a side effect: a false result also starts a load, so an image native that
        // is not ready is reloaded while the video native is tried.
        if(nativeCtrl.isReadyAd())
        {
            Log.d(TAG, "showNative1");
            nativeCtrl.showNativeAd();
        }
        else
        {
            if(nativeVedioCtrl.isReadyAd())
            {
                Log.d(TAG, "showNative2");
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only the video native path sends a Unity event; the image native path
                        // sends none.
                        UnityPlayer.UnitySendMessage("Advertise", "onUmengEvent", "showNative");
                    }
                });
                nativeVedioCtrl.showAd();
            }else{
                Log.d(TAG, "showNative3");
            }
        }
    }

    public void hiddenNative()
    {
        // Each native is hidden only when its controller reports it showing.
        if(nativeVedioCtrl.isShowing())
        {
            nativeVedioCtrl.hiddenNative();
        }
        if(nativeCtrl.isShowing()) {
            nativeCtrl.hiddenNativeAd();
        }
    }

    public void showBanner()
    {
        appLog("show_banner",null);
        hiddenNative();
        mBannerAd.showBanner();
        handler.post(new Runnable() {
            @Override
            public void run() {
                UnityPlayer.UnitySendMessage("Advertise", "onUmengEvent", "showBanner");
            }
        });
    }

    public void hiddenBanner()
    {
        mBannerAd.hiddenBanner();
    }

    public  boolean isRewardReady()
    {
        // The || short-circuits: when the reward video is ready, the interstitial's isReadyAd is
        // not called, so no interstitial load starts.
        if(mRewardVideoAd.isReadyAd() || mInterstitialVedioAd.isReadyAd())
        {
            return  true;
        }
        return false;
    }

    public void showReward()
    {
        appLog("show_reward",null);

        if(mRewardVideoAd.isReadyAd())
        {
            mRewardVideoAd.showAd();
        }else if(mInterstitialVedioAd.isReadyAd())
        {
            mInterstitialVedioAd.showAd();
        }
    }

    public  boolean  isInterstitialReady()
    {
        // The non-short-circuit | calls both isReadyAd methods, so each interstitial that is not
        // ready starts loading even when the other one is ready.
        return mInterstitialVedioAd.isReadyAd() | mInterstitialImgAd.isReadyAd();
    }

    public void showInterstitialAd()
    {
        appLog("show_interstitial",null);

        // Readiness is computed once. The Unity event is sent only when an ad is ready, and the
        // same value goes to showInter, which can stop the show.
        boolean isReady = isInterstitialReady();
        if(isReady)
        {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    UnityPlayer.UnitySendMessage("Advertise", "onUmengEvent", "showInterstitialAd");
                }
            });
        }

        if(!HD123AdManager.getInstance().showInter(isReady))
            return;

        // Readiness is checked again, and the video interstitial wins when both are ready; for
        // example, both ready shows video, and only image ready shows image.
        if(mInterstitialVedioAd.isReadyAd())
        {
            mInterstitialVedioAd.showAd();
        }
        else if(mInterstitialImgAd.isReadyAd())
        {
            mInterstitialImgAd.showAd();
        }
    }

    public void showImageInterAd(){
        appLog("showImageInterAd",null);
        if(mInterstitialImgAd.isReadyAd())
        {
            mInterstitialImgAd.showAd();
        }
    }

    public  void showMoreGame()
    {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(MyMainActivity.this,"更多精彩敬请期待",Toast.LENGTH_LONG).show();
            }
        });

    }

    @Override
    public void onAdConfigSuc() {
        // The banner is not loaded here; it loads when showBanner is called.
        mInterstitialVedioAd.loadAd();
        mInterstitialImgAd.loadAd();
        mRewardVideoAd.loadAd();
        nativeVedioCtrl.loadAd();
        nativeCtrl.loadAd();
    }

    @Override
    public void onAdConfigFail() {
    }

    public String getGameChannel() {
        return "vivo";
    }

    public boolean isShowMoreGame() {
        return false;
    }

    public int getInterAdSec() {
        return 20;
    }
}
