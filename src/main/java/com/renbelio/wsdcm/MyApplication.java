/*
 * Process-wide startup for the vivo SDKs. onCreate restores the saved ad position ids, initialises
 * the union SDK and the ad manager, and enables hot splash with the restored splash id. The union
 * SDK hands missed orders to the registered handler, which passes them to checkOrder, and
 * checkOrder reports all their transaction numbers as complete in one call.
 */
package com.renbelio.wsdcm;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application{

    private static final String TAG = "MyApplication";

    @Override
    public void onCreate() {
        super.onCreate();
        System.out.println("MyApplication.onCreate..");

        // Must run before enableHotSplash so the splash id used there is the stored one, not the
        // default.
        Constants.refreshConfig(this);
        VivoUnionHelper.initSdk(this, false);
        VivoUnionHelper.registerMissOrderEventHandler(this, mMissOrderEventHandler);

        VivoAdManager.getInstance().init(this, Constants.MEDIA_ID);
        VOpenLog.setEnableLog(true);

        VivoAdManager.getInstance().enableHotSplash(this, Constants.SPLASH_POS_ID, 1);
    }


    public void onSuccess(String data) {}
    public void onFailure(String msg, int code) {}

    private MissOrderEventHandler mMissOrderEventHandler = new MissOrderEventHandler() {
        @Override
        public void process(List orderResultInfos) {
            Log.i(TAG, "registerOrderResultEventHandler: orderResultInfos = " + orderResultInfos);
            checkOrder(orderResultInfos);
        }
    };

    public void checkOrder(List<OrderResultInfo> orderList) {
        // Null or empty input returns early, so an empty batch never reaches reportOrderComplete.
        if (orderList == null || orderList.isEmpty()) {
            return;
        }

        List<String> orderTransNos = new ArrayList<>();

        // Every order's transaction number is collected without any per-order check; for example,
        // three missed orders become one report of three numbers.
        for (int i = 0; i < orderList.size(); i++) {
            OrderResultInfo order = orderList.get(i);

            orderTransNos.add(order.getTransNo());
        }

        VivoUnionHelper.reportOrderComplete(orderTransNos);
    }


    private void sendProp(OrderResultInfo order) {
        VivoUnionHelper.reportOrderComplete(order.getTransNo(), true);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }


}
