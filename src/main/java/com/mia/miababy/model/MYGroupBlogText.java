/*
 * Blog text plus URL marks that point into ranges of it.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class MYGroupBlogText extends MYData {
    public String text;
    public ArrayList<MYGroupUrlMark> urls;
}
