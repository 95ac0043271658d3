package com.renbelio.wsdcm;

import android.content.Context;

import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.Collections;
import java.util.List;

/**
 * Hands the app's calls on to the vivo union SDK: its set-up with APP_ID, the missed-order handler
 * and the reports of completed orders.
 */
public class VivoUnionHelper {

    public static void initSdk(Context context, boolean debug) {
        VivoUnionSDK.initSdk(context, Constants.APP_ID, debug);
    }

    public static void registerMissOrderEventHandler(Context context, MissOrderEventHandler handler) {
        VivoUnionSDK.registerMissOrderEventHandler(context, handler);
    }

    public static void reportOrderComplete(List<String> transNos) {
        VivoUnionSDK.reportOrderComplete(transNos);
    }

    /**
     * Reports one order complete. propSent tells that its goods were handed over first.
     */
    public static void reportOrderComplete(String transNo, boolean propSent) {
        reportOrderComplete(Collections.singletonList(transNo));
    }
}
