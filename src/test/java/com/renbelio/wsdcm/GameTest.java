/*
 * Base for every test here: it starts the app from its manifest, drives the paused main looper by
 * hand, reads results from ShadowLog, and reaches private fields by reflection. Before each test
 * it copies the public fields of Constants, and after each test it writes them back, so a test may
 * blank ad ids freely. startGame must run before the helpers that need a game screen; it launches,
 * waits the splash's display time, then opens the activity that the splash started.
 */
package com.renbelio.wsdcm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.unity3d.player.R;
import com.vivo.mobilead.splash.VivoSplashAd;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Starts the app as Android does, from its manifest: the launcher activity, then the activity that
 * it opens. The ad ids in Constants are put back after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    /**
     * Field to value as read by keepIds; JUnit makes a new test instance for each test, so the map
     * never carries values between tests.
     */
    private final Map<Field, Object> ids = new HashMap<>();

    @Before
    public void keepIds() throws Exception {
        for (Field field : Constants.class.getFields()) {
            // Reads each public field with a null owner, so only static fields are expected;
            // values are kept by reference, which is enough for Strings.
            ids.put(field, field.get(null));
        }
    }

    @After
    public void restoreIds() throws Exception {
        for (Map.Entry<Field, Object> id : ids.entrySet()) {
            id.getKey().set(null, id.getValue());
        }
    }

    protected static Activity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The launcher intent resolves from the manifest; SplashTest shows that it opens
        // SplashActivity.
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Opens the activity that the given one started. */
    protected static Activity next(Activity from) throws Exception {
        // Robolectric's getNextStartedActivity removes the intent it returns, so each started
        // activity can be opened only once.
        return open(shadowOf(from).getNextStartedActivity());
    }

    private static Activity open(Intent intent) throws Exception {
        // The class is taken from the intent's component name; asSubclass throws if it is not an
        // Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start and resume and makes it visible.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs only the tasks already due; anything posted with a delay needs idle(millis).
        idle();
        return activity;
    }

    /** The splash shows its ad, the game screen opens and its ads load. */
    protected static MyMainActivity startGame() throws Exception {
        Activity splash = launch();
        // Lets the splash's delayed step fall due, so the splash has started the game screen
        // before next is called.
        idle(VivoSplashAd.DISPLAY_MILLIS);
        return (MyMainActivity) next(splash);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idle(long millis) {
        // Moves the looper's clock forward and runs each task that falls due on the way, such as
        // one posted with a delay of DISPLAY_MILLIS.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        // Holds every line logged under the tag since the test began, so counts include the
        // start's lines.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** What the game was sent, as "object method arg". */
    protected static List<String> gameMessages() {
        List<String> messages = new ArrayList<>();
        for (String message : logs("Unity")) {
            // Strips the fixed prefix: "UnitySendMessage Advertise onAdReward " becomes "Advertise
            // onAdReward ", keeping the trailing space left by an empty argument.
            messages.add(message.substring("UnitySendMessage ".length()));
        }
        return messages;
    }

    protected static int count(List<String> messages, String part) {
        int n = 0;
        for (String message : messages) {
            // A substring match, so count(logs, "onAdShow") counts every line that merely contains
            // it.
            if (message.contains(part)) {
                n++;
            }
        }
        return n;
    }

    /** The ad views placed in the banner layers (banner_contain) over the game. */
    protected static List<View> bannerLayerAds(Activity game) {
        List<View> ads = new ArrayList<>();
        ViewGroup content = game.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View layer = content.getChildAt(i);
            // Every child with the banner_contain id is gathered as a layer, so ads in several
            // layers are all returned; the cast expects each layer to be a ViewGroup.
            if (layer.getId() == R.id.banner_contain) {
                for (int j = 0; j < ((ViewGroup) layer).getChildCount(); j++) {
                    ads.add(((ViewGroup) layer).getChildAt(j));
                }
            }
        }
        return ads;
    }

    @SuppressWarnings("unchecked")
    protected static <T> T field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the owner's own runtime class, so a field declared in a
        // superclass throws NoSuchFieldException.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        // The cast is unchecked; a wrong T fails with ClassCastException where the caller assigns
        // the result.
        return (T) field.get(owner);
    }
}
