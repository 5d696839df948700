package com.mia.miababy.module.toplist;

/**
 * Told by the indicator which of the two ranking pages was picked.
 */
public interface ChannelPageCallback {
	void showHotPage();

	void showDarkPage();
}
