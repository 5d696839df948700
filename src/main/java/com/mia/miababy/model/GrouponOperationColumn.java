/*
 * Group-buy operation entry with title, web URL and icon.
 */
package com.mia.miababy.model;

public class GrouponOperationColumn extends MYData {
    public String title;
    public String h5_url;
    public String icon;
}
