/*
 * Ladder gift tier title and its gift product list.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class MYLadderGiftInfo extends MYData {
    public String title;
    public ArrayList<MYProductInfo> gift_lists;
}
