/*
 * Wraps a free coupon list response with the coupons, a rule banner and a tips string.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.GrouponFreeCoupon;
import com.mia.miababy.model.MYBannerInfo;

import java.util.ArrayList;

public class GrouponFreeCouponListDTO extends BaseDTO {

    public class Content {
        public ArrayList<GrouponFreeCoupon> free_coupon_list;
        public MYBannerInfo rule_banner;
        public String get_tips;
    }

    public Content content;

}
