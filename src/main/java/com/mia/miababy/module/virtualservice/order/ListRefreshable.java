/*
 * Contract for an object that reloads its shown list when asked.
 */
package com.mia.miababy.module.virtualservice.order;

public interface ListRefreshable {
	public void refresh();
}
