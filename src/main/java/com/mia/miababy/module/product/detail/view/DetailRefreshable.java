/*
 * Single-method contract for views that can be told to refresh.
 */
package com.mia.miababy.module.product.detail.view;

public abstract interface DetailRefreshable {
	public abstract void refresh();
}
