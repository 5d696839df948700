/*
 * One refund progress step with its content and creation time.
 */
package com.mia.miababy.model;

public class RefundProgressInfo extends MYData {
    public String content;
    public String create_time;
}
