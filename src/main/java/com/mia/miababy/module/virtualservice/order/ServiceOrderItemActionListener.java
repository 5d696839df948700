/*
 * Lets an order row report that payment started or cancellation was requested.
 */
package com.mia.miababy.module.virtualservice.order;

public interface ServiceOrderItemActionListener {
	void onPayStarted();
	void onCancelOrder(String superior_code);
}
