/*
 * Checks SplashActivity as the launcher screen. It shows one ad view and opens MyMainActivity once
 * DISPLAY_MILLIS pass, or at once when there is no splash id. After a click it waits 200 ms, or
 * until the screen returns from a pause, before opening the game. It also consumes back and home.
 */
package com.renbelio.wsdcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.vivo.mobilead.splash.VivoSplashAd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SplashTest extends GameTest {

    private static ViewGroup content(Activity splash) {
        return splash.findViewById(android.R.id.content);
    }

    @Test
    public void splashAdShowsThenTheGameOpens() throws Exception {
        Activity splash = launch();
        assertTrue(splash instanceof SplashActivity);
        // The splash ad is expected as content's only view.
        assertEquals(1, content(splash).getChildCount());
        assertFalse(splash.isFinishing());

        idle(VivoSplashAd.DISPLAY_MILLIS);
        assertTrue(splash.isFinishing());
        // Finishing is expected to empty content as well.
        assertEquals(0, content(splash).getChildCount());
        assertTrue(next(splash) instanceof MyMainActivity);
    }

    @Test
    public void noAdOpensTheGameAtOnce() throws Exception {
        // A blank id must finish the splash during launch itself, with no looper time.
        Constants.SPLASH_POS_ID = "";
        Activity splash = launch();
        assertTrue(splash.isFinishing());
        assertTrue(next(splash) instanceof MyMainActivity);
    }

    @Test
    public void afterAClickTheGameOpensLaterOrOnReturn() throws Exception {
        Activity splash = launch();
        content(splash).getChildAt(0).performClick();
        // At 199 ms after the click nothing has started; one more millisecond, at 702, reaches 200
        // and starts the game.
        idle(199);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(1);
        assertEquals(MyMainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // Built through a controller, unlike launch, so the test can pause and resume this screen
        // itself.
        ActivityController<SplashActivity> screen = Robolectric.buildActivity(SplashActivity.class).setup();
        idle();
        Activity left = screen.get();
        content(left).getChildAt(0).performClick();
        screen.pause();
        // While paused after a click, even the full display time starts nothing; only resume at
        // 712 finishes the screen and opens the game.
        idle(VivoSplashAd.DISPLAY_MILLIS);
        assertNull(shadowOf(left).getNextStartedActivity());
        screen.resume();
        assertTrue(left.isFinishing());
        assertEquals(MyMainActivity.class.getName(), shadowOf(left).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aClickAfterAPauseAndReturnStillOpensTheGame() throws Exception {
        ActivityController<SplashActivity> screen = Robolectric.buildActivity(SplashActivity.class).setup();
        idle();
        // A pause and return before any click must not keep a later click from opening the game
        // 200 ms after it.
        screen.pause().resume();
        content(screen.get()).getChildAt(0).performClick();
        idle(200);
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void backAndHomeAreConsumed() throws Exception {
        Activity splash = launch();
        // onKeyDown must return true for both keys, and the splash must stay open.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
        assertFalse(splash.isFinishing());
    }
}
