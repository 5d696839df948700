/*
 * A text string paired with a color string.
 */
package com.mia.miababy.model;

public class TextInfo extends MYData {
    public String text;
    public String color;
}
