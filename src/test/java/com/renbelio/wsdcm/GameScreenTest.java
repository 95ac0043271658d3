/*
 * Checks MyMainActivity as the game screen. It checks the game view and banner layer in the
 * content, the single load of each ad at start, and the banner's show and hide. It also checks the
 * exit dialog opened by back or exitGame, and the values that the game reads from small query
 * methods.
 */
package com.renbelio.wsdcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.unity3d.player.R;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class GameScreenTest extends GameTest {

    @Test
    public void gameScreenShowsTheGameAndLoadsItsAds() throws Exception {
        MyMainActivity game = startGame();
        // The opened screen must be the static Instance, because the game's calls are made on it.
        assertTrue(MyMainActivity.Instance == game);
        ViewGroup content = game.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        // The banner layer is expected as the second child of content, over the game view.
        assertEquals(R.id.banner_contain, content.getChildAt(1).getId());
        for (String request : Arrays.asList(
                "UnifiedVivoInterstitialAd request " + Constants.INTERSTITIAL_Vedio_POS_ID,
                "UnifiedVivoInterstitialAd request " + Constants.INTERSTITIAL_Image_POS_ID,
                "UnifiedVivoRewardVideoAd request " + Constants.REWARD_VIDEO_POS_ID,
                "VivoNativeAd request " + Constants.NATIVE_Vedio_ID,
                "UnifiedVivoNativeExpressAd request " + Constants.NATIVE_POS_ID)) {
            // Each position id is requested exactly once at start.
            assertEquals(request, 1, count(logs("VivoAdSDK"), request));
        }
    }

    @Test
    public void bannerShowsAndHides() throws Exception {
        MyMainActivity game = startGame();
        game.showBanner();
        idle();
        assertEquals(1, bannerLayerAds(game).size());
        assertTrue(gameMessages().contains("Advertise onUmengEvent showBanner"));

        game.hiddenBanner();
        idle();
        assertTrue(bannerLayerAds(game).isEmpty());
        // Hiding is expected to destroy the banner, not only remove its view: one destroy line for
        // the banner id.
        assertEquals(1, count(logs("VivoAdSDK"), "banner destroy " + Constants.BANNER_POS_ID));
    }

    @Test
    public void backOpensTheExitDialogWhoseCancelStaysAndConfirmFinishes() throws Exception {
        MyMainActivity game = startGame();
        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The negative button closes the dialog and leaves the screen running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(game.isFinishing());

        // exitGame opens the same dialog, whose positive button then finishes the screen.
        game.exitGame();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(game.isFinishing());
    }

    @Test
    public void otherCallsOfTheGame() throws Exception {
        MyMainActivity game = startGame();
        game.showMoreGame();
        idle();
        assertEquals("更多精彩敬请期待", ShadowToast.getTextOfLatestToast());
        assertEquals("vivo", game.getGameChannel());
        assertFalse(game.isShowMoreGame());
        // The values that the game is expected to read: channel "vivo", no more-games entry, and
        // an interstitial interval value of 20.
        assertEquals(20, game.getInterAdSec());
    }
}
