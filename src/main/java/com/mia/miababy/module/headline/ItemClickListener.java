package com.mia.miababy.module.headline;

/**
 * Told the position of a headline row that was clicked, so the adapter can show it as read.
 */
public interface ItemClickListener {
	void onItemClick(int position);
}
