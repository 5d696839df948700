/*
 * Callbacks that a grid cell sends: a checkbox toggle with the requested state, a tap on the
 * camera cell and a tap on a media file.
 */
package com.mia.miababy.module.sns.publish.media;

import com.mia.miababy.model.LocalMediaFile;

public interface MediaSelectListener {
    void onSelectionChanged(LocalMediaFile file, boolean isSelected);
    void onCameraClick();
    void onMediaClick(LocalMediaFile file);
}
