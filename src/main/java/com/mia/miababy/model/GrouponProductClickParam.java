/*
 * Click statistics for a group-buy product, built through one of two constructors.
 */
package com.mia.miababy.model;

/**
 *拼团商品点击统计
 */
public class GrouponProductClickParam {
    /**
     * ID
     */
    public int eventId;
    /**
     * 拼团商品section 下标数
     */
    public int position;
    /**
     * 商品SKU
     */
    public String sku;
    /**
     * 拼团商品下标数 (new)
     */
    public int pageNum;

    /**
     * tab 父ID
     */
    public String tabId;
    /**
     * tab 子ID
     */
    public String categoryId;
    /**
     * 一级tab 下的二级tab名称
     */
    public String homeSecondaryTabName;
    /**
     * 拼团ID
     */
    public String grouonId;



    public GrouponProductClickParam(int eventId, int clickItemSection, String sku, int clickItemPosition) {
        // Short form: clickItemSection goes to position and clickItemPosition to pageNum, while
        // the tab, category, tab name and groupon id fields stay null.
        this.eventId = eventId;
        this.position = clickItemSection;
        this.sku = sku;
        this.pageNum = clickItemPosition;
    }

    public GrouponProductClickParam(int eventId, String tabId, String categoryId, String homeSecondaryTabName, String grouonId, String sku, int pageNum, int position) {
        // Full form sets every field; pageNum comes before position in its arguments, the reverse
        // of the short form's section-then-position order.
        this.eventId = eventId;
        this.tabId = tabId;
        this.categoryId = categoryId;
        this.homeSecondaryTabName = homeSecondaryTabName;
        this.grouonId = grouonId;
        this.sku = sku;
        this.pageNum = pageNum;
        this.position = position;
    }
}
