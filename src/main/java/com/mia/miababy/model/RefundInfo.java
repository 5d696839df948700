/*
 * Refund record: refund and original order, application time, money and a status string.
 */
package com.mia.miababy.model;

public class RefundInfo extends MYData {
    public String refund_order;
    public String original_order;
    public String application_time;
    public double money;
    public String status;
}
