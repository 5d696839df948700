/*
 * A plain list item with a title, a subtitle, a list of images and a url.
 */
package com.mia.miababy.module.product.detail.data;

import com.mia.miababy.model.MYImage;

import java.util.ArrayList;

/** 图片列表展示 */
public final class ImageListItem extends ProductDetailItem {
    public String title;
    public String subtitle;
    public ArrayList<MYImage> imageList;
    public String url;
}
