/*
 * Wraps a response whose content lists product items under my_groupon_item_list.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.GrouponProductInfo;

import java.util.ArrayList;

public class GrouponFreeProductListDTO extends BaseDTO {

    public class Content {
        public ArrayList<GrouponProductInfo> my_groupon_item_list;
    }

    public Content content;

}
