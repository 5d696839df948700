/*
 * A single callback, fired when a photo in the preview pager is tapped.
 */
package com.mia.miababy.module.sns.publish.media;

public interface PreviewListener {
    void onTap();
}
