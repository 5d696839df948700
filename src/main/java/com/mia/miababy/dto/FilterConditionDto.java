/*
 * Wraps a filter options response whose content groups three lists of conditions: brands,
 * properties and prices.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.FilterProperty;
import com.mia.miababy.model.ItemBrandInfo;
import com.mia.miababy.model.PriceConditionModel;

import java.util.ArrayList;

public class FilterConditionDto extends BaseDTO {
    private static final long serialVersionUID = 1L;
    public FilterConditionWrapper content;

    /**
     * Declared static, so it can be built without an enclosing dto instance.
     */
    public static class FilterConditionWrapper {
        public ArrayList<ItemBrandInfo> brand_condition;
        public ArrayList<FilterProperty> property_condition;
        public ArrayList<PriceConditionModel> price_condition;
    }
}
