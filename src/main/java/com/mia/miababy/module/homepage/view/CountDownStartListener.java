package com.mia.miababy.module.homepage.view;

/**
 * Called by HomeModuleAdapter2 when a countdown it follows finishes.
 */
public interface CountDownStartListener {
	void onCountDownStart();
}
