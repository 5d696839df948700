package com.mia.miababy.module.order.list;

/**
 * Single callback with no arguments, fired when an order list action has completed.
 */
public interface OrderListActionListener {
	public void onAction();
}
