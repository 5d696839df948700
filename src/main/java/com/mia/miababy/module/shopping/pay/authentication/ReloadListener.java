/*
 * Implemented by the list activity and called after a payer update succeeds, to request the orders
 * again.
 */
package com.mia.miababy.module.shopping.pay.authentication;

public interface ReloadListener {

	void reload();
	
}
