/*
 * One news setting row with a title and a description.
 */
package com.mia.miababy.model;

public class NewsSetting extends MYData {
    public String title;
    public String desc;
}
