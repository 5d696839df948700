/*
 * Promotion entry: name, icon, picture and link.
 */
package com.mia.miababy.model;

public class MYPromote extends MYData {
    public String name;
    public String icon;
    public String pic;
    public String url;
}
