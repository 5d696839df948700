/*
 * One refund certificate picture string.
 */
package com.mia.miababy.model;

public class RefundApplyPicInfo extends MYData {
    public String certificate_pic;
}
