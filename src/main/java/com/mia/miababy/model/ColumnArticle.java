/*
 * Column article: title, cover and gallery images, view count text, web link and the album it
 * belongs to.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class ColumnArticle extends MYData {
    public String title;
    public MYImage cover_image;
    public ArrayList<MYImage> images;
    public String view_num;
    public String h5_url;
    public ColumnAlbum album_info;
}
