/*
 * A toppick block holding a title, a description and a list of images; every field starts null.
 */
package com.mia.miababy.module.toppick.detail.blocks;

import com.mia.miababy.model.MYImage;

import java.util.ArrayList;

public final class ImageItem extends ToppickItem {
    public String title;
    public String description;
    public ArrayList<MYImage> images;
}
