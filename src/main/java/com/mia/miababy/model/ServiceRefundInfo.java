/*
 * Refund record with both order ids, application time, reason and status name.
 */
package com.mia.miababy.model;

public class ServiceRefundInfo extends MYData {
    public String refund_order;
    public String original_order;
    public String application_time;
    public String reason;
    public String status_name;
}
