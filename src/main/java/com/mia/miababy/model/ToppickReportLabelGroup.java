/*
 * A labelled group of tags; Gson maps the JSON keys dimension and tag_info onto name and tags.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ToppickReportLabelGroup extends MYData{

    @SerializedName("dimension")
    public String name;

    @SerializedName("tag_info")
    public List<MYTagInfo> tags;


    /**
     * 是否至少有一个标签被选中
     */
    public boolean isAtLeastOneTagSelected(){
        // A null tag list is treated as no selection and returns false.
        if(tags != null){
            for (MYTagInfo tag : tags){
                if(tag.isSelected){
                    return true;
                }
            }
        }
        return false;
    }
}
