/*
 * A callback interface with one method, onAction, that takes no arguments.
 */
package com.mia.miababy.module.live.view;

public interface LiveCallback {

	void onAction();

}
