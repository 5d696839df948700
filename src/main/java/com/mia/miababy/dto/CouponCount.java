/*
 * Wraps a count as content; getCouponCount turns a missing value into 0.
 */
package com.mia.miababy.dto;

public class CouponCount extends BaseDTO {
    private static final long serialVersionUID = 1L;

    public Integer content;

    public int getCouponCount (){
        return content != null ? content.intValue() : 0;
    }
}
