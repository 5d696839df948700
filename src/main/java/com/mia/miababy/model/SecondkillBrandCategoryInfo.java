/*
 * Brand or category promotion: type, promotion id, promotional and discount text, and product
 * list.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class SecondkillBrandCategoryInfo extends MYData {
    public int type;
    public String promotion_id;
    public String promotional;
    public String discount;
    public ArrayList<SecondListItemInfo> mProductList;
}
