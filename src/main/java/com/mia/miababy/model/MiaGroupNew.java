/*
 * A count with an image, a text and a url for one entry.
 */
package com.mia.miababy.model;

public class MiaGroupNew extends MYData {
    public int count;
    public String img;
    public String text;
    public String url;
}
