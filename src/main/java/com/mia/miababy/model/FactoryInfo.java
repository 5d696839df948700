/*
 * Factory profile: cover image, description, location, authinfo images, a sample item image and
 * name, and material, technics and experience text.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class FactoryInfo extends MYData {
    public MYImage coverimg_pic;
    public String content;
    public String location;
    public ArrayList<MYImage> authinfo;
    public MYImage item_img;
    public String item_name;
    public String material;
    public String technics;
    public String experience;
}
