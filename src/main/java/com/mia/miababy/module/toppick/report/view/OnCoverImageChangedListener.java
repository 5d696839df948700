/*
 * Callback through which a cover cell reports the file the user chose as cover.
 */
package com.mia.miababy.module.toppick.report.view;

import com.mia.miababy.model.LocalMediaFile;

public interface OnCoverImageChangedListener {
    void onMediaChanged(LocalMediaFile mediaFile);
}
