/*
 * Callback run when a shake sound finishes, or at once when sound effects are turned off.
 */
package com.mia.miababy.utils;

public interface OnShakeFinishListener {

  void onFinish();
}
