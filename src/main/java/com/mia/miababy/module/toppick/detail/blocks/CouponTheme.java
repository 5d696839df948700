/*
 * Builds colour and drawable settings for a coupon block through two factories, each returning a
 * fresh instance that callers may change. The groupon variant fixes its colours as literal ints,
 * with text and line equal. The default variant reads text and line colours from resources and
 * uses a literal background.
 */
package com.mia.miababy.module.toppick.detail.blocks;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;

public final class CouponTheme {
    public int textColor;
    public int lineColor;
    public int lineDrawable;
    public int backgroundColor;

    public static CouponTheme grouponTheme() {
        final CouponTheme couponTheme = new CouponTheme();
        couponTheme.textColor = -43177;
        couponTheme.lineColor = -43177;
        couponTheme.backgroundColor = -3849;
        couponTheme.lineDrawable = R.drawable.groupon_detail_coupon_line;
        return couponTheme;
    }

    public static CouponTheme defaultTheme() {
        final CouponTheme couponTheme = new CouponTheme();
        couponTheme.textColor = DensityUtil.getColor(R.color.toppick_text_main_color);
        couponTheme.lineColor = DensityUtil.getColor(R.color.toppick_line_color);
        couponTheme.lineDrawable = R.drawable.toppick_product_detail_coupon_line;
        couponTheme.backgroundColor = -1179649;
        return couponTheme;
    }
}
