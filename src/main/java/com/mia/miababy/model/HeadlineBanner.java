/*
 * Headline banner: image, text, source, view count and link.
 */
package com.mia.miababy.model;

public class HeadlineBanner extends MYData {
    public MYImage pic;
    public String content;
    public String source;
    public int view_num;
    public String url;
}
