/*
 * Callback a navigation cell calls after it starts opening its link.
 */
package com.mia.miababy.module.homepage.view.navigation;

public interface OnNavigationItemClickListener {
	public void onItemClick();
}
