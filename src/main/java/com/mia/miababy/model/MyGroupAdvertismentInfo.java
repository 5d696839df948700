/*
 * An advertisement picture with the url to jump to.
 */
package com.mia.miababy.model;

public class MyGroupAdvertismentInfo extends MYData {
    public MYImage ad_pic;
    public String jump_url;
}
