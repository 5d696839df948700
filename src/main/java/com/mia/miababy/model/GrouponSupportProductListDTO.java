/*
 * Response wrapper for the group-buy channel's product list. Gson fills content, mapping the JSON
 * key "list" onto groupon_item_list. clearData() then prunes that list in place, so it must run
 * after parsing has set content.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.dto.BaseDTO;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 拼团频道商品列表返回对象
 */

public class GrouponSupportProductListDTO extends BaseDTO {

    public GrouponSupportProductList content;

    public class GrouponSupportProductList{
        public String groupon_new_item_words;
        /**
         * The JSON key is "list"; the Java field name is not used on the wire.
         */
        @SerializedName("list")
        public ArrayList<GrouponCardInfo> groupon_item_list;
    }

    // 只保留 type 为 1 的商品
    public void clearData(){
        // Removal goes through the iterator, because removing from the list inside a for-each
        // would throw ConcurrentModificationException. content and its list must be non-null here.
        // A list of cards typed 1, 2, 1 ends up with the two type-1 cards.
        for (Iterator<GrouponCardInfo> iterator = content.groupon_item_list.iterator(); iterator.hasNext();){
            GrouponCardInfo grouponCardInfo = iterator.next();
            if (grouponCardInfo.type != 1){
                iterator.remove();
            }
        }
    }

}
