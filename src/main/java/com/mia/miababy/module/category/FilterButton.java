/*
 * Contract shared by filter buttons. Each one reports its filter type, carries a
 * FilterButtonValue, can be given the mode the user chose, says whether it is in delete (selected)
 * status, and can be matched by filterId.
 */
package com.mia.miababy.module.category;

import com.mia.miababy.dto.CategoryDto.FilterButtonValue;
import com.mia.miababy.dto.CategoryDto.FilterMode;
import com.mia.miababy.dto.CategoryDto.FilterType;

public interface FilterButton {

    /**
     * 获取按钮的类型
     */
    FilterType getButtonType();

    /**
     * 获取按钮携带的数据
     */
    FilterButtonValue getFilterButtonValue();

    /**
     * 赋值
     */
    void setFilterButtonValue(FilterButtonValue filterButtonValue);

    /**
     * 给当前选中的按钮赋值
     */
    void setClickedFilterMode(FilterMode model);

    /**
     * 判断按钮是不是处于删除模式
     *
     * @return 返回 true标识删除模式，返回false标识非删除模式
     */
    boolean isDeleteStatus();

    /**
     * 判断按钮的filterId是否与指定的filterId一致
     */
    boolean matchesFilterId(String filterId);
}
