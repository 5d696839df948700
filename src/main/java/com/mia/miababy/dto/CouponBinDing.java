/*
 * Wraps a binding response whose content carries a boxed result flag, which may be null, and a
 * message.
 */
package com.mia.miababy.dto;

public class CouponBinDing extends  BaseDTO {
    private static final long serialVersionUID = 1L;
    public BigDingCoupon content;

    public class BigDingCoupon {
        public Boolean result;
        public String message;
    }
}
