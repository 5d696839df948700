/*
 * Deletes every file directly inside one tag's log directory after the user confirms, then shows a
 * toast and resets that tag's file count to 0. The LogItem is the same object held in the
 * activity's logTags, so notifying the adapter redraws its row with the new count.
 */
package com.mia.miababy.module.developer;

import android.content.DialogInterface;

import com.mia.miababy.module.developer.model.LogItem;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.log.Logger;

import java.io.File;

final class LogClearClickListener implements DialogInterface.OnClickListener {
    final DeveloperLogActivity activity;
    final LogItem logTag;

    LogClearClickListener(DeveloperLogActivity activity, LogItem logTag) {
        this.activity = activity;
        this.logTag = logTag;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        File logFile = Logger.getLogFile(logTag.tag);
        if (logFile != null) {
            File[] files = logFile.listFiles();
            if (files != null) {
                for (File file: files) {
                    file.delete();
                }
            }
        }
        AppUtils.showToast("清除成功");
        logTag.fileCount = 0;
        activity.adapter.notifyDataSetChanged();
    }
}
