/*
 * An order list entry with notice content and the url it links to.
 */
package com.mia.miababy.model;

public class OrderNoticeInfo extends OrderListbaseInfo {
    public String content;
    public String content_url;
}
