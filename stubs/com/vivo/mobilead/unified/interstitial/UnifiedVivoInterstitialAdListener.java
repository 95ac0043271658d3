// Stand-in for the vivo ad SDK, an ad service that can't be had here: hears an interstitial ad's life.
package com.vivo.mobilead.unified.interstitial;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface UnifiedVivoInterstitialAdListener {
    void onAdReady();

    void onAdShow();

    void onAdFailed(VivoAdError vivoAdError);

    void onAdClose();

    void onAdClick();
}
