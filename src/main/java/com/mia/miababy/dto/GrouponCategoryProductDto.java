/*
 * Wraps a list of GrouponProductInfo items under groupon_item_list; getProductList returns it, or
 * null when content or the list is absent.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.GrouponProductInfo;

import java.util.ArrayList;

public class GrouponCategoryProductDto extends BaseDTO {

    public class GrouponCategoryProductList {
        public ArrayList<GrouponProductInfo> groupon_item_list;
    }

    public GrouponCategoryProductList content;

    public ArrayList<GrouponProductInfo> getProductList() {
        return content != null && content.groupon_item_list != null ? content.groupon_item_list : null;
    }

}
