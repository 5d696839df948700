/*
 * Receives each filter value change with its selected flag, then onUpdated after the change.
 */
package com.mia.miababy.module.category;

import com.mia.miababy.dto.CategoryDto.FilterButtonValue;

public interface FilterValueListener {
    void onFilterValueChanged(boolean select, FilterButtonValue filterButtonValue);
    void onUpdated();
}
