/*
 * A typed product list whose raw ArrayList leaves elements untyped, so readers must cast.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class MYStoreProduct extends MYData {
    public int type;
    public ArrayList productList;
}
