package com.mia.miababy.module.homepage.view;

/**
 * Called by HomeModuleViewFactory when a countdown it follows finishes.
 */
public interface SecondKillCountdownEndListener {
	void onSecondKillCountdownEnded();
}
