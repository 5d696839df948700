/*
 * Keeps the top carousel's indicators in step with the current page and stops the video when the
 * user leaves the video page.
 */
package com.mia.miababy.module.product.detail.view;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;

final class TopImagePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final ProductDetailTopBigImageView owner;

    TopImagePageChangeListener(ProductDetailTopBigImageView owner) {
        this.owner = owner;
    }

    @Override
    public final void onPageSelected(int position) {
        if(owner.data != null && owner.data.imageList != null){
            int length = owner.data.imageList.size();
            if(length == 0){
                position = 0;
            }else {
                // The modulo maps looping positions back into the list: with 3 images, position 7
                // selects index 1.
                position = position % length;
            }
            owner.setIndex(position);
            // leaving the video page stops the video
            if (!TextUtils.isEmpty(owner.data.subtitle) && position != 0) {
                owner.releaseVideo();
            }
        }
    }
}
