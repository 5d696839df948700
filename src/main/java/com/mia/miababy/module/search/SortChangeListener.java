/*
 * Receives the newly chosen order field and sort direction.
 */
package com.mia.miababy.module.search;

/**  
 * @brief 排序条件变化接口
 */
public interface SortChangeListener {
    void onSortChanged(SelectionBar.OrderType orderType, SelectionBar.SortType sortType);
}
