/*
 * Declares a single onRefresh callback that takes no arguments and returns nothing.
 */
package com.mia.miababy.module.product.detail.view;

public abstract interface ProductItemCallback {
	public abstract void onRefresh();
}
