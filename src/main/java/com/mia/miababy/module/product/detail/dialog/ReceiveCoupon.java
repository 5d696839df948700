/*
 * Coupon entry points. receiveCoupon asks CouponApi for the coupon batch list of an item,
 * promotion, brand or outlet, and ReceiveCouponCallback handles the reply. showCouponDialog lists
 * the given coupons in a CouponDialog through a CouponListAdapter.
 */
package com.mia.miababy.module.product.detail.dialog;

import android.content.Context;

import com.mia.miababy.api.CouponApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYCoupon;
import com.mia.miababy.module.toppick.detail.blocks.CouponTheme;

import java.util.ArrayList;

public final class ReceiveCoupon {

    public enum ReceiveCouponType {
        item,
        promotion,
        brand,
        outlet
    }

    public static void receiveCoupon(final Context context, ReceiveCouponType type, String id) {
        CouponApi.queryCouponBatchList(type, id, new ReceiveCouponCallback(context));
    }

    public static void showCouponDialog(final Context context, ArrayList<MYCoupon> coupons, CouponTheme theme) {
        // A null or empty list shows no dialog.
        if (coupons != null && !coupons.isEmpty()) {
            CouponDialog dialog = new CouponDialog(context);
            dialog.setTitleAndCloseText(R.string.product_detail_coupon, R.string.sure);

            CouponListAdapter adapter = new CouponListAdapter(context);
            adapter.setCoupons(coupons);
            // A theme colours both the coupon rows and the dialog; without one, both keep their
            // defaults.
            if (theme != null) {
                adapter.setThemeColor(theme);
                dialog.applyTheme(theme);
            }

            dialog.setAdapter(adapter);
            dialog.show();
        }
    }
}
