/*
 * Ad page data: start, end and server timestamps, a show time, an image and a URL.
 */
package com.mia.miababy.model;

public class AdPagesModel extends MYData{
    private static final long serialVersionUID = 1L;

    public long start_timestamp;
    public long end_timestamp;
    public long system_timestamp;
    public int show_time;
    public MYImage   show_img;
    public String url;

}
