/*
 * Once the share picture loads, it places the picture into the share view, saves the whole view as
 * an image and hands the resulting path to the view's listener, if one is set.
 */
package com.mia.miababy.module.toppick.detail.view;

import android.graphics.Bitmap;

import com.mia.commons.image.BitmapLoadCallback;
import com.mia.miababy.utils.AppUtils;

final class ToppickShareImageCallback implements BitmapLoadCallback {
    final ToppickShareView owner;

    ToppickShareImageCallback(ToppickShareView owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        owner.image.setImageBitmap(bitmap);
        // The snapshot is taken only after the picture is set, so the saved image includes it.
        String path = AppUtils.saveViewAsImageDefault(owner, 360);
        if(owner.listener != null)
            owner.listener.onBitmapCreated(path);
    }
}
