/*
 * Callback the sensor manager calls when it detects a fast enough shake while shaking is enabled.
 */
package com.mia.miababy.module.funplay.shake;

public interface ShakeListener {

	void onShake();
}
