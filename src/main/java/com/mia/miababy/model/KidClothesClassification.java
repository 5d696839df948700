/*
 * Kids' clothing classification entry: name, picture and link.
 */
package com.mia.miababy.model;

public class KidClothesClassification extends MYData {
    public String name;
    public MYImage pic;
    public String url;
}
