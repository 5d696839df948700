/*
 * Callback through which the sort view reports the chosen index and its sort entry.
 */
package com.mia.miababy.module.sns.search;

import com.mia.miababy.model.SortInfo;

public interface OnSortSelectedListener {
    void onSortSelected(int selectedPosition, SortInfo sortInfo);
}
