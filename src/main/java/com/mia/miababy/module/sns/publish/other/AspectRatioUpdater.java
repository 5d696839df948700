/*
 * Runnable that sizes the controller's texture view to the preview size, passing width then height
 * in landscape and swapping them otherwise, so the view's ratio follows the screen orientation;
 * any exception thrown while reading or applying the sizes is swallowed.
 */
package com.mia.miababy.module.sns.publish.other;

import android.content.res.Configuration;

import com.mia.miababy.application.AppInitializer;

final class AspectRatioUpdater implements Runnable {
    final Camera2ViewControler controller;

    AspectRatioUpdater(Camera2ViewControler controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        try {
            int config = AppInitializer.getApplication().getResources().getConfiguration().orientation;
            if (config == Configuration.ORIENTATION_LANDSCAPE) {
                controller.textureView.setAspectRatio(controller.previewSize.getWidth(), controller.previewSize.getHeight());
            } else {
                // In portrait a 1920x1080 preview gives the view a 1080:1920 ratio.
                controller.textureView.setAspectRatio(controller.previewSize.getHeight(), controller.previewSize.getWidth());
            }
        } catch (Exception ignore) {
        }
    }
}
