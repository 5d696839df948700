/*
 * Service subject card: image, name, price text, recommend title and note, and link.
 */
package com.mia.miababy.model;

public class MYServiceSubject extends MYData {
    public MYImage image;
    public String name;
    public String price;
    public String recommend_title;
    public String recommend_note;
    public String target_url;
}
