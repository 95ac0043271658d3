// Stand-in for the vivo ad SDK, an ad service that can't be had here: one native ad, read from a JSON
// object shaped like an ad server's reply, for example
// {"title": "...", "desc": "...", "materialMode": 2, "adType": 2, "appStatus": 0,
//  "iconUrl": null, "imgUrl": [null], "imgDimensions": [1280, 720],
//  "adLogo": "<base64 PNG>", "adMarkUrl": null, "adMarkText": null, "adTag": "广告"}.
// A missing or null address is null, as Picasso takes it.
package com.vivo.ad.nativead;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class NativeResponse {
    private final JSONObject ad;

    public NativeResponse(JSONObject ad) {
        this.ad = ad;
    }

    public int getMaterialMode() {
        return ad.optInt("materialMode");
    }

    public int getAdType() {
        return ad.optInt("adType");
    }

    public int getAPPStatus() {
        return ad.optInt("appStatus");
    }

    public String getTitle() {
        return ad.optString("title");
    }

    public String getDesc() {
        return ad.optString("desc");
    }

    public String getIconUrl() {
        return text("iconUrl");
    }

    public List<String> getImgUrl() {
        List<String> urls = new ArrayList<>();
        JSONArray array = ad.optJSONArray("imgUrl");
        for (int i = 0; array != null && i < array.length(); i++) {
            urls.add(array.isNull(i) ? null : array.optString(i));
        }
        return urls;
    }

    public int[] getImgDimensions() {
        JSONArray size = ad.optJSONArray("imgDimensions");
        return new int[] {size.optInt(0), size.optInt(1)};
    }

    public Bitmap getAdLogo() {
        if (ad.isNull("adLogo")) {
            return null;
        }
        byte[] png = Base64.decode(ad.optString("adLogo"), Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(png, 0, png.length);
    }

    public String getAdMarkUrl() {
        return text("adMarkUrl");
    }

    public String getAdMarkText() {
        return text("adMarkText");
    }

    public String getAdTag() {
        return text("adTag");
    }

    public void registerView(VivoNativeAdContainer container, FrameLayout.LayoutParams logoParams, View clickView) {
        registerView(container, logoParams, clickView, null);
    }

    /**
     * The stand-in counts no impressions or clicks: it logs what is registered.
     */
    public void registerView(VivoNativeAdContainer container, FrameLayout.LayoutParams logoParams, View clickView,
                             NativeVideoView videoView) {
        Log.i("VivoAdSDK", "registerView " + getTitle() + " click=" + clickView + " video=" + videoView);
    }

    private String text(String key) {
        return ad.isNull(key) ? null : ad.optString(key);
    }
}
