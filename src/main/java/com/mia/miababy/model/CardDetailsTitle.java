/*
 * Title text for a card details section, tagged with an integer type.
 */
package com.mia.miababy.model;

public class CardDetailsTitle extends MYData {
    public int type;
    public String title;
}
