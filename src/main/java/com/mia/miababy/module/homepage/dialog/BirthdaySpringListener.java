package com.mia.miababy.module.homepage.dialog;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;

/**
 * Pops the flower and the birthday text in: the spring runs from 1 to 0, so the scale runs from 0
 * to 1, overshooting on the bounce.
 */
final class BirthdaySpringListener extends SimpleSpringListener {
    final BirthdayCouponDialog dialog;

    BirthdaySpringListener(BirthdayCouponDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onSpringUpdate(Spring spring) {
        float scale = (float) (1.0D - spring.getCurrentValue());
        dialog.flowerImage.setScaleX(scale);
        dialog.flowerImage.setScaleY(scale);
        dialog.birthdayTextImage.setScaleX(scale);
        dialog.birthdayTextImage.setScaleY(scale);
    }
}
