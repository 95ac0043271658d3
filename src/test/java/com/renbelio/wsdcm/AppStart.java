/*
 * Runs the app from its launcher for manual use and prints what each requested game call does. It
 * launches the splash and waits its display time, then opens the next activity. For each name in
 * the "calls" property, it invokes that public no-argument method on MyMainActivity.Instance and
 * drains the looper. It then prints any return value, each newly shown view with its parent, and
 * any new toast or dialog. New things are found by comparing against snapshots of the view tree,
 * the latest toast and the latest dialog, taken just before the call.
 */
package com.renbelio.wsdcm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.mobilead.splash.VivoSplashAd;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start, not a test: runs the app from its manifest and then calls, as the Unity game
 * does, the public methods of MyMainActivity.Instance named in the property "calls".
 * mvn test -Dtest=AppStart -Dcalls="showBanner showReward"
 */
public class AppStart extends GameTest {

    @Test
    public void run() throws Exception {
        // Prints the lines logged before the stream is set, such as those from the application's
        // start; from 175 on, new lines go to standard output as they are logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
        ShadowLog.stream = System.out;
        Activity splash = launch();
        System.out.println("== screen: " + splash.getClass().getSimpleName());
        idle(VivoSplashAd.DISPLAY_MILLIS);
        Activity game = next(splash);
        System.out.println("== screen: " + game.getClass().getSimpleName());

        // Splitting "showBanner  showReward" gives two names; an unset property gives one empty
        // string, which 183 skips.
        for (String call : System.getProperty("calls", "").trim().split("\\s+")) {
            if (call.isEmpty()) {
                continue;
            }
            System.out.println("== " + call);
            List<View> before = views(game.getWindow().getDecorView());
            CharSequence toast = ShadowToast.getTextOfLatestToast();
            Dialog dialog = ShadowDialog.getLatestDialog();

            // getMethod finds only public methods, and calling it with no argument types means
            // only no-argument ones; any other name throws NoSuchMethodException and ends the run.
            Method method = MyMainActivity.class.getMethod(call);
            Object result = method.invoke(MyMainActivity.Instance);
            idle();

            if (method.getReturnType() != void.class) {
                System.out.println("== returned " + result);
            }
            for (View view : views(game.getWindow().getDecorView())) {
                // A view is reported only if it was absent from the earlier snapshot and is now
                // shown, so views that already existed or stay hidden are left out.
                if (!before.contains(view) && view.isShown()) {
                    View parent = (View) view.getParent();
                    // The parent is named by its resource entry when it has an id, and otherwise
                    // by its class name.
                    System.out.println("== view added: " + view.getClass().getSimpleName() + " in "
                            + (parent.getId() == View.NO_ID ? parent.getClass().getSimpleName()
                            : game.getResources().getResourceEntryName(parent.getId())));
                }
            }
            // Compared by reference with the snapshot, so any new latest-toast text object is
            // reported, even if it holds the same characters.
            if (ShadowToast.getTextOfLatestToast() != toast) {
                System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
            }
            if (ShadowDialog.getLatestDialog() != dialog) {
                // Any new dialog is cast to AlertDialog to read its message.
                AlertDialog shown = (AlertDialog) ShadowDialog.getLatestDialog();
                System.out.println("== dialog: " + shadowOf(shown).getMessage());
            }
        }
        System.out.println("== game screen finishing: " + game.isFinishing());
    }

    /**
     * Collects the tree depth-first, each parent before its children, starting with root itself.
     */
    private static List<View> views(View root) {
        List<View> all = new ArrayList<>();
        all.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                all.addAll(views(((ViewGroup) root).getChildAt(i)));
            }
        }
        return all;
    }
}
