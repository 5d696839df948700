/*
 * Stores the groupon notice display times as JSON, a free-coupon id, and a one-way flag for the
 * coupon tip.
 */
package com.mia.miababy.preferences;

import com.google.gson.Gson;
import com.mia.miababy.model.GrouponNoticeDisplayTime;

@PrefName(name = "groupon")
public final class GrouponPrefs extends BasePrefs {

    public static GrouponNoticeDisplayTime getGrouponNotice() {
        String jsonStr = getPrefs().getString("groupon_notice", null);
        // Gson returns null for a null string, so with nothing saved this gives null.
        return new Gson().fromJson(jsonStr, GrouponNoticeDisplayTime.class);
    }

    public static void saveGrouponNotice(GrouponNoticeDisplayTime grouponNotices) {
        String json = new Gson().toJson(grouponNotices);
        // getPrefs().edit() does the same as getEditor(); commit writes synchronously.
        getPrefs().edit().putString("groupon_notice", json).commit();
    }

    public static void saveFreeCoupon(String couponId) {
        getPrefs().edit().putString("groupon_free_coupon", couponId).commit();
    }

    public static String getFreeCoupon() {
        return getPrefs().getString("groupon_free_coupon", null);
    }

    public static boolean isFreeCouponTipShown() {
        return getPrefs().getBoolean("groupon_free_coupon_tip", false);
    }

    public static void markFreeCouponTipShown() {
        // Nothing here sets the tip flag back to false.
        getPrefs().edit().putBoolean("groupon_free_coupon_tip", true).commit();
    }
}
