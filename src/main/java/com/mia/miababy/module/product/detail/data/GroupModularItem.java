/*
 * An item in the detail list for the group module section. The shown factory sets modularInfo and
 * leaves modularExtra unset.
 */
package com.mia.miababy.module.product.detail.data;

import com.mia.miababy.model.MYGrouponModularInfo;
import com.mia.miababy.module.toppick.detail.blocks.CouponTheme;

/** 拼团模块*/
public final class GroupModularItem extends ProductDetailItem {
    public MYGrouponModularInfo modularInfo;
    public CouponTheme modularExtra;
}
