// Stand-in for the vivo ad SDK, an ad service that can't be had here: where the user goes back to
// after an ad's landing page; the stand-in opens no landing page.
package com.vivo.mobilead.model;

public class BackUrlInfo {
    public BackUrlInfo(String backUrl, String btnName) {
    }
}
