/*
 * Wraps a response whose content holds one tips note.
 */
package com.mia.miababy.dto;

public class CouponTipsDTO extends BaseDTO {

    public class CouponTips  {
        public String note;
    }

    public CouponTips content;
}
