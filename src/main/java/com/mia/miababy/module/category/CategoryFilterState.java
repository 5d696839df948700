/*
 * Holds the filter conditions currently applied on the category screen, with one field per filter
 * key, and updates them from a single button's selection. applyFilterValue dispatches on
 * filterKey. Single-choice keys are set from the clicked mode when selected and cleared to null
 * when not. Property attributes accumulate in a list, and switch buttons add or subtract their
 * numeric filterId from a running total.
 */
package com.mia.miababy.module.category;

import android.text.TextUtils;

import com.mia.miababy.dto.CategoryDto.FilterButtonValue;
import com.mia.miababy.model.CategoryAttr;

import java.util.ArrayList;

/**
 * 运行时筛选条件的存储格式
 */
public final class CategoryFilterState {
    // 品类id
    public String categoryId;
    // 品牌id
    public String brandId;
    // 已选开关项的filterId之和
    public int switchCount;

    //活动ID与活动名称
    public String promotionId;
    public String promotionName;

    //提成排序的id
    public String commissionRank;

    //价格区间 价格范围由"-"分隔
    public String priceLower;
    public String priceUpper;
    // 属性筛选项 多选
    public ArrayList<CategoryAttr> propertyAttrs = new ArrayList<CategoryAttr>();


    /**
     * A null value, or a filterKey matching none of the branches, leaves the state unchanged.
     */
    public void applyFilterValue(boolean selected, FilterButtonValue filterButtonValue) {
        if(filterButtonValue != null) {
            if (TextUtils.equals(filterButtonValue.filterKey, "category_id")) {
                categoryId = selected ? filterButtonValue.clickedFilterMode.modeId : null;
            } else if(TextUtils.equals(filterButtonValue.filterKey, "brand_id")) {
                brandId = selected ? filterButtonValue.clickedFilterMode.modeId : null;
            } else if(TextUtils.equals(filterButtonValue.filterKey, "promotion_id")) {
                promotionId = selected ? filterButtonValue.clickedFilterMode.modeId : null;
                promotionName = selected ? filterButtonValue.clickedFilterMode.modeName : null;
            } else if(TextUtils.equals(filterButtonValue.filterKey, "price")) {

                // modeName holds the range as text. For example, "50-100" gives priceLower "50"
                // and priceUpper "100", and deselecting clears both.
                String[] range = filterButtonValue.clickedFilterMode.modeName.split("-");
                priceLower = selected ? range[0] : null;
                priceUpper = selected ? range[1] : null;
            } else if(TextUtils.equals(filterButtonValue.filterKey, "propertyIds")) {
                if(selected) {
                    propertyAttrs.add(filterButtonValue.generateCategoryAttr());
                } else {
                    // Removal matches by CategoryAttr.equals, so the attribute generated here must
                    // compare equal to the one added on selection.
                    propertyAttrs.remove(filterButtonValue.generateCategoryAttr());
                }
            } else if(TextUtils.equals(filterButtonValue.filterKey, "switch")) {
                // filterId must parse as an integer for switch buttons. Example: with a count of
                // 3, deselecting a button whose id is 5 gives max(0, -2) = 0, so the total never
                // goes negative.
                int switchCount = Integer.parseInt(filterButtonValue.filterId);
                this.switchCount = Math.max(0, selected ? this.switchCount + switchCount : this.switchCount - switchCount);
            } else if(TextUtils.equals(filterButtonValue.filterKey,"commission_rank")){
                commissionRank = selected ? filterButtonValue.clickedFilterMode.modeId : null;
            }
        }
    }
}
