/*
 * Callback pair for footer states: one loading signal and one error signal.
 */
package com.mia.miababy.module.toplist;

public interface TopListFooterCallback {
	
	void onFooterLoading();
	void onFooterError();

}
