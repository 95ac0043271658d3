/*
 * Loads and shows vivo reward video ads for a Unity game and tells Unity when a reward is earned.
 * loadAd posts the creation of a new ad object to the inherited handler. The listener callbacks
 * set isReady and retry failed loads up to requestFailMaxCount. showAd plays a ready ad and drops
 * its reference so the next loadAd can build a fresh one. The media listener sets isGetReward when
 * the video completes, and onAdClose consumes it by sending onAdReward to the Unity object
 * Advertise.
 */
package com.renbelio.wsdcm;

import android.app.Activity;
import android.util.Log;

import com.unity3d.player.UnityPlayer;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

public class RewardVideoCtrl extends AdBaseCtrl {
    private static final String TAG = "RewardVideoCtrl";

    private UnifiedVivoRewardVideoAd vivoRewardVideoAd;
    private UnifiedVivoRewardVideoAdListener adListener = new UnifiedVivoRewardVideoAdListener() {
        @Override
        public void onAdReady() {
            Log.i(TAG, "onAdReady");
            isReady = true;
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.i(TAG, "onAdFailed:" + vivoAdError.toString());
            requestFailCount++;
            // The reference must be dropped here because loadAd returns early while it is
            // non-null, so without this the retry below would do nothing.
            vivoRewardVideoAd = null;
            // Retries until the count reaches the limit; with a limit of 3, failures 1 and 2
            // reload and the third stops.
            if(requestFailCount < requestFailMaxCount) {
                loadAd();
            }
        }

        @Override
        public void onAdClick() {
            Log.i(TAG, "onAdClick");
        }

        @Override
        public void onAdShow() {
            Log.i(TAG, "onAdShow");
            isReady = false;
        }

        //当激励视频播放完成，关闭视频，此时应该发放相应的奖励时回调，
        @Override
        public void onAdClose() {
            Log.i(TAG, "onAdClose");
            // Closing preloads the next ad with a fresh retry budget; showAd already nulled the
            // old reference, so loadAd proceeds.
            requestFailCount = 0;
            loadAd();

           // A reward is sent only if onVideoCompletion fired during this showing; the Unity
           // message is posted to the handler's thread.
           if(isGetReward) {
               handler.post(new Runnable() {
                   @Override
                   public void run() {
                       UnityPlayer.UnitySendMessage("Advertise", "onAdReward", "");
                   }
               });

            }

            // Cleared so that a later video closed before completion does not inherit this
            // showing's reward.
            isGetReward = false;
        }
    };

    private boolean isGetReward = false;

    //这里演示了部分关键的视频播放回调，可以根据需要裁剪。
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
            Log.i(TAG, "onVideoError:" + vivoAdError.toString());
            requestFailCount = 0;
            loadAd();
        }

        @Override
        public void onVideoCompletion() {
            Log.i(TAG, "onVideoCompletion");

            // Read and cleared in onAdClose; if the ad is closed before the video ends, this stays
            // false and no reward is sent.
            isGetReward = true;
        }
    };


    public RewardVideoCtrl(Activity act) {
        activity = act;
    }

    public void showAd() {

        handler.post(new Runnable() {
            @Override
            public void run() {
                // Each explicit show request resets the retry budget before any reload.
                requestFailCount = 0;
                if (isReadyAd()) {
                    isReady = false;
                    vivoRewardVideoAd.showAd(activity);
                    // Clearing the reference lets the next loadAd build a new ad object, while
                    // callbacks from this showing still arrive through adListener.
                    vivoRewardVideoAd = null;
                } else {
                    loadAd();
                }
            }
        });
    }


    @Override
    public void loadAd() {
        // Prevents a second load while an ad object exists, whether it is still loading or already
        // loaded.
        if (vivoRewardVideoAd != null) {
            return;
        }

        Log.d(TAG, "loadVideo");
        handler.post(new Runnable() {
            @Override
            public void run() {

                AdParams.Builder builder = new AdParams.Builder(Constants.REWARD_VIDEO_POS_ID);

                builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com", "testabcdteststststststtsst"));

                vivoRewardVideoAd = new UnifiedVivoRewardVideoAd(activity, builder.build(), adListener);
                vivoRewardVideoAd.setMediaListener(mediaListener);

                vivoRewardVideoAd.loadAd();
            }
        });


    }
}
