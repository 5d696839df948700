/*
 * Plain mutable holder of picker options, defaulting to a shown camera and single selection of one
 * item.
 */
package com.mia.miababy.module.sns.publish.media;

public final class MediaPickerConfig {
    public boolean showCamera = true;
    public boolean showFolder;
    public boolean multiSelect = false;
    public int maxCount = 1;
    public String title;
    public boolean showVideo;
}
