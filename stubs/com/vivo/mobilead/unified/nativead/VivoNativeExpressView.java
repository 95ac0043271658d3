// Stand-in for the vivo ad SDK, an ad service that can't be had here: a native express ad's plain
// placeholder view.
package com.vivo.mobilead.unified.nativead;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.callback.MediaListener;

public class VivoNativeExpressView extends TextView {
    public VivoNativeExpressView(Context context, String positionId) {
        super(context);
        setText("原生广告 " + positionId);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(0xFF2E7D32);
    }

    /**
     * The placeholder plays no video, so there is no playback to report and nothing to free.
     */
    public void setMediaListener(MediaListener mediaListener) {
    }

    public void destroy() {
    }
}
