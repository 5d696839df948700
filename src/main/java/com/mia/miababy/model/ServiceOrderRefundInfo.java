/*
 * Service refund record: name, virtual code, both order ids, application time and status name.
 */
package com.mia.miababy.model;

public class ServiceOrderRefundInfo extends MYData {
    public String name;
    public String virtual_code;
    public String refund_order;
    public String original_order;
    public String application_time;
    public String status_name;
}
