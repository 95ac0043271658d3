/*
 * Three int constants that classify the kind of target an ad links to.
 */
package com.renbelio.wsdcm;

public interface VAdType {
    /**
     * 超链接（网站）
     */
    int AD_WEBSITE = 1;

    /**
     * 超链接（应用下载）
     */
    int AD_APP_DOWNLOADER = 2;

    /**
     * 小游戏（应用下载）
     */
    int AD_RPK = 8;
}
