/*
 * Receives the activity-sign bitmap that loads asynchronously for a small goods cell, and puts it
 * into that cell's tips icon.
 */
package com.mia.miababy.module.personal.member;

import android.graphics.Bitmap;

import com.mia.commons.image.BitmapLoadCallback;

final class GoodsTagImageCallback implements BitmapLoadCallback {
    final MemberMibeanGoodsSmallItemView itemView;

    GoodsTagImageCallback(MemberMibeanGoodsSmallItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public final void onLoaded(Bitmap result) {
        // 480 * 2 / 3 is 320; Android scales a bitmap by screen density over bitmap density, so a
        // 30px tag shows 45px wide at 480dpi.
        result.setDensity(480 * 2 / 3);
        itemView.tipsIcon.setImageBitmap(result);
    }

    @Override
    public final void onFailed() {

    }
}
