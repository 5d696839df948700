/*
 * Callback interface for the user's choice between adding photos and adding a video.
 */
package com.mia.miababy.module.sns.publish.main;

public interface MediaChoiceListener {
    void onImageChosen();

    void onVideoChosen();
}
