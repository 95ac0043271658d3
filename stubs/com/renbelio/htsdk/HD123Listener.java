// Stand-in for the HD123 SDK: hears whether the ad config was set up.
package com.renbelio.htsdk;

public interface HD123Listener {
    void onAdConfigSuc();

    void onAdConfigFail();
}
