/*
 * Callback that receives the single order a user picks in the order list.
 */
package com.mia.miababy.module.order.list;

import com.mia.miababy.model.MYOrder;

public interface OnOrderSelectedListener {
	void onOrderSelected(MYOrder orderinfo);
}
