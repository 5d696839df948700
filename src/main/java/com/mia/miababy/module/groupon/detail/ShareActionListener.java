/*
 * Callbacks the share dialog makes, one for each share target button.
 */
package com.mia.miababy.module.groupon.detail;

public interface ShareActionListener {

    void onQqShare();

    void onWechatShare();

    void onMomentsShare();

    void onFaceToFaceShare();
}
