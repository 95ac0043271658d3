/*
 * Checks the game screen's interstitial and reward-video ads and how one stands in when the other
 * is absent. Each test starts the app through GameTest, calls MyMainActivity's public methods as
 * the game would, and drains the main looper. It then counts log lines under the tags VivoAdSDK,
 * InterstitialVedioCtrl and InterstitialImageCtrl, and the messages sent to the game. Some tests
 * blank position ids in Constants before startGame, so the matching ad never loads; GameTest
 * writes those ids back after each test.
 */
package com.renbelio.wsdcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

import org.junit.Test;

public class AdsTest extends GameTest {

    @Test
    public void interstitialShowsTheVideoOneAndReloadsIt() throws Exception {
        MyMainActivity game = startGame();
        assertTrue(game.isInterstitialReady());
        game.showInterstitialAd();
        idle();
        assertTrue(gameMessages().contains("Advertise onUmengEvent showInterstitialAd"));
        assertEquals(1, count(logs("InterstitialVedioCtrl"), "onAdClose"));
        assertEquals(0, count(logs("InterstitialImageCtrl"), "onAdShow"));
        // Two ready events are expected: the load at start and the reload after the close counted
        // above.
        assertEquals(2, count(logs("InterstitialVedioCtrl"), "onAdReady"));

        game.showImageInterAd();
        idle();
        assertEquals(1, count(logs("InterstitialImageCtrl"), "onAdShow"));
    }

    @Test
    public void aShowThatFindsTheAdGoneLoadsOnlyOnce() throws Exception {
        MyMainActivity game = startGame();
        // Taken as a baseline, because the start has already logged its own requests.
        int requests = count(logs("VivoAdSDK"), "UnifiedVivoInterstitialAd request ");
        game.showImageInterAd();
        game.showImageInterAd();
        game.showInterstitialAd();
        game.showInterstitialAd();
        idle();
        // One load each for the second shows, and the video one's reload after its close.
        assertEquals(requests + 3, count(logs("VivoAdSDK"), "UnifiedVivoInterstitialAd request "));
    }

    @Test
    public void imageInterstitialStandsInForAMissingVideoOne() throws Exception {
        // Blanked before startGame, so the video interstitial is never requested.
        Constants.INTERSTITIAL_Vedio_POS_ID = "";
        MyMainActivity game = startGame();
        game.showInterstitialAd();
        idle();
        assertEquals(0, count(logs("InterstitialVedioCtrl"), "onAdShow"));
        assertEquals(1, count(logs("InterstitialImageCtrl"), "onAdShow"));
    }

    @Test
    public void aFailedLoadRetriesUntilThreeFailures() throws Exception {
        Constants.INTERSTITIAL_Vedio_POS_ID = "";
        Constants.INTERSTITIAL_Image_POS_ID = "";
        Constants.REWARD_VIDEO_POS_ID = "";
        Constants.NATIVE_POS_ID = "";
        Constants.NATIVE_Vedio_ID = "";
        MyMainActivity game = startGame();
        // Sixty seconds of looper time lets every delayed retry fall due, so the counts below are
        // final totals.
        idle(60000);
        for (String ad : new String[] {"UnifiedVivoInterstitialAd", "UnifiedVivoRewardVideoAd", "VivoNativeAd",
                "UnifiedVivoNativeExpressAd"}) {
            // The video and image interstitials both log as UnifiedVivoInterstitialAd, so two
            // slots of three failed requests each give 6; every other kind has a single slot and
            // gives 3.
            int expected = ad.equals("UnifiedVivoInterstitialAd") ? 6 : 3;
            assertEquals(ad, expected, count(logs("VivoAdSDK"), ad + " request "));
        }
        game.showInterstitialAd();
        idle();
        // With nothing loaded, showInterstitialAd is expected to send the game nothing.
        assertTrue(gameMessages().isEmpty());
    }

    @Test
    public void completedRewardVideoRewardsTheGame() throws Exception {
        MyMainActivity game = startGame();
        assertTrue(game.isRewardReady());
        game.showReward();
        idle();
        assertTrue(gameMessages().contains("Advertise onAdReward "));
        // The reward video alone is expected to play here; the video interstitial does not stand
        // in.
        assertEquals(0, count(logs("InterstitialVedioCtrl"), "onAdShow"));
    }

    @Test
    public void rewardVideoClosedUnfinishedRewardsNothing() throws Exception {
        MyMainActivity game = startGame();
        game.showReward();
        idle();
        // Reaches, by reflection, the listener that the reward ad holds, so the test can play a
        // show followed by a close that never reached the reward.
        UnifiedVivoRewardVideoAdListener sdk = field(field(game, "mRewardVideoAd"), "adListener");
        sdk.onAdShow();
        sdk.onAdClose();
        idle();
        // Only the reward from the showReward above is expected; the extra show and unfinished
        // close add none.
        assertEquals(1, count(gameMessages(), "onAdReward"));
    }

    @Test
    public void videoInterstitialStandsInForAMissingRewardVideo() throws Exception {
        Constants.REWARD_VIDEO_POS_ID = "";
        MyMainActivity game = startGame();
        // isRewardReady is still expected to be true with no reward position id, because the video
        // interstitial can take its place.
        assertTrue(game.isRewardReady());
        game.showReward();
        idle();
        assertEquals(1, count(logs("InterstitialVedioCtrl"), "onAdShow"));
        // The interstitial played in its place sends the game no reward.
        assertFalse(gameMessages().contains("Advertise onAdReward "));
    }
}
