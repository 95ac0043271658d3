// Stand-in for the vivo ad SDK, an ad service that can't be had here: a native request is filled with
// one plain placeholder response, a large image ad for an app to download whose image address is
// null, so that nothing is fetched.
package com.vivo.mobilead.nativead;

import android.app.Activity;

import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.unified.base.AdRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;

public class VivoNativeAd extends AdRequest {
    private static final String PLACEHOLDER = "{\"desc\": \"占位广告\", \"materialMode\": 2, \"adType\": 2,"
            + " \"appStatus\": 0, \"imgUrl\": [null], \"imgDimensions\": [1280, 720], \"adTag\": \"广告\"}";

    private final NativeAdParams params;
    private final NativeAdListener listener;

    public VivoNativeAd(Activity activity, NativeAdParams params, NativeAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        request(params.getPositionId());
    }

    @Override
    protected void onFilled() {
        try {
            JSONObject ad = new JSONObject(PLACEHOLDER).put("title", "原生广告 " + params.getPositionId());
            listener.onADLoaded(Collections.singletonList(new NativeResponse(ad)));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void onFailed(int code, String msg) {
        listener.onNoAD(new AdError(code, msg));
    }
}
