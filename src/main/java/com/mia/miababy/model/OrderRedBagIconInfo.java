/*
 * Pairs an icon picture string with a url.
 */
package com.mia.miababy.model;

public class OrderRedBagIconInfo extends MYData {
    public String pic;
    public String url;
}
