/*
 * Group-buy button: integer type and the text it displays.
 */
package com.mia.miababy.model;

public class GrouponButtonInfo extends MYData {
    public int type;
    public String display_text;
}
