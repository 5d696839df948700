/*
 * Actions the update dialog can trigger: download the new APK, or exit.
 */
package com.mia.miababy.module.setting;

public interface UpdateActions {

    public void startDownload();
    public void exitApp();

}
