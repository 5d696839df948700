/*
 * Applies the download task's messages to the AppUpdater's progress views on the handler's thread:
 * 0 sets the bar's range, 1 shows the current owner.downloadProgress and 2 resets it to 0.
 */
package com.mia.miababy.module.setting;

import android.os.Handler;
import android.os.Message;

final class DownloadProgressHandler extends Handler {

    final AppUpdater owner;
    DownloadProgressHandler(AppUpdater owner){
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what){
            case 0:
                owner.progressBar.setMax(100);
                break;
            case 1:
                owner.progressBar.setProgress(owner.downloadProgress);
                // Caps the stored value at 100 after the bar is set, so the text below never reads
                // above 100%.
                if(owner.downloadProgress >= 100){
                    owner.downloadProgress = 100;
                }

                owner.progressText.setText(owner.downloadProgress + "%");
                break;
            case 2:// 当下载完成的时候
                owner.downloadProgress = 0;
                break;
            default:
                break;
        }
    }
}
