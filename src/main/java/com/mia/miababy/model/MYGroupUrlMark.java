/*
 * URL span within text: start offset, length, target and color.
 */
package com.mia.miababy.model;

public class MYGroupUrlMark extends MYData {
    public String url;
    public String color;
    public int start;
    public int length;
}
