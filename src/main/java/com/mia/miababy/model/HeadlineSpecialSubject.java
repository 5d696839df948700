/*
 * Special subject card: title, text, cover, and view and fancied counts.
 */
package com.mia.miababy.model;

public class HeadlineSpecialSubject extends MYData {
    public String title;
    public String text;
    public MYImage cover_image;
    public int view_num;
    public int fancied_count;
}
