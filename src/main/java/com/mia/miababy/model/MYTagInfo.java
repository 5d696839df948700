/*
 * A filter tag with a count, a positive flag and a selection flag; isAll is false for a null
 * tag_id, since equals is called on the constant.
 */
package com.mia.miababy.model;

public class MYTagInfo extends MYData {
    public String tag_id;
    public String tag_name;
    public int count;
    public int positive; // 1 正面标签
    public boolean isSelected;

    /**
     * tag_id 为 1 的是"全部"标签
     */
    public boolean isAll() {
        return "1".equals(tag_id);
    }
}
