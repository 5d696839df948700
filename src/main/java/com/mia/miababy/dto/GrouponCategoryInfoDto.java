/*
 * Wraps a category list read from the key groupon_second_category; getCategoryList returns it, or
 * null when content or the list is missing.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.GrouponCategoryInfo;

import java.util.ArrayList;

public class GrouponCategoryInfoDto extends BaseDTO {

    public class GrouponCategoryInfoList {
        @SerializedName("groupon_second_category")
        public ArrayList<GrouponCategoryInfo> grouponCategoryList;
    }


    public GrouponCategoryInfoList content;


    /**
     * Either missing level yields null rather than an exception.
     */
    public ArrayList<GrouponCategoryInfo> getCategoryList(){
        return content != null && content.grouponCategoryList != null ? content.grouponCategoryList : null;
    }

}
