/*
 * Callback interface that reports which local media file, at which grid position, became the
 * cover.
 */
package com.mia.miababy.module.sns.publish.main;

import com.mia.miababy.model.LocalMediaFile;

public interface CoverImageChangeListener {
    void onCoverImageChanged(LocalMediaFile localMediaFile, int position);
}
