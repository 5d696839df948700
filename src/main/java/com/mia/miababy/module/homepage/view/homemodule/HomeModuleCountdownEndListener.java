/*
 * A callback that HomeModuleSecondKill fires when its countdown finishes.
 */
package com.mia.miababy.module.homepage.view.homemodule;

public interface HomeModuleCountdownEndListener {
	void onCountdownFinished();
}
