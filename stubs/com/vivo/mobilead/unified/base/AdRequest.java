// Stand-in for the vivo ad SDK, an ad service that can't be had here: how each of its ads answers a
// request. A request whose position id is not empty is filled with a plain placeholder ad, one
// with an empty id fails, both on the main looper after the call returns, as a network reply
// would.
package com.vivo.mobilead.unified.base;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

public abstract class AdRequest {
    public static final int NO_POSITION_ID = 40200;

    protected final Handler handler = new Handler(Looper.getMainLooper());

    protected void request(final String positionId) {
        Log.i("VivoAdSDK", getClass().getSimpleName() + " request " + positionId);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(positionId)) {
                    onFailed(NO_POSITION_ID, "empty position id");
                } else {
                    onFilled();
                }
            }
        });
    }

    protected abstract void onFilled();

    protected abstract void onFailed(int code, String msg);
}
