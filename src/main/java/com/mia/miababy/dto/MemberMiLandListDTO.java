/*
 * Carries the mialand coupon list in its content field.
 */
package com.mia.miababy.dto;

public class MemberMiLandListDTO extends BaseDTO {
    public MemberMiLandListDTO$Content content;
}
