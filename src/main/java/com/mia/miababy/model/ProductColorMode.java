/*
 * Holds the info list of image strings for product colors.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class ProductColorMode extends MYData {
    public ArrayList<String> info; // 颜色图
}
