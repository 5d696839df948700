/*
 * Keeps the top gallery's index text in step with the pager. When the product has a video
 * description, it also releases the video as soon as a page other than the first is selected.
 */
package com.mia.miababy.module.toppick.detail.view;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;

final class ToppickImagePageListener extends ViewPager.SimpleOnPageChangeListener {
    final ToppickProductTopImageView owner;

    ToppickImagePageListener(ToppickProductTopImageView owner) {
        this.owner = owner;
    }

    @Override
    public void onPageSelected(int position) {
        if(owner.images != null && !owner.images.isEmpty()) {
            int size = owner.images.size();
            // With looping, pager positions can exceed the image count, and the modulo maps them
            // back. For example, position 7 with 3 images gives 1, shown as "2". Size is never 0
            // here because empty lists are excluded above.
            int realPosition = size == 0 ? 0 : position % size;
            owner.setIndex(realPosition + 1);
            if(!TextUtils.isEmpty(owner.data.description) && realPosition != 0) {
                owner.releaseVideo();
            }
        }
    }
}
