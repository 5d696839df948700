/*
 * Holds the current sort choice, defaulting to normal order, descending and SoType all;
 * ActivityProductListLoader sends order and sort.
 */
package com.mia.miababy.module.search;

/**  
 * 排序条件保持 类
 */
public final class SortCondition {
	public SelectionBar.OrderType order = SelectionBar.OrderType.normal;
	public SelectionBar.SortType sort = SelectionBar.SortType.desc;
    public SelectionBar.SoType soType = SelectionBar.SoType.all;
}
