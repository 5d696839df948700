/*
 * Callback that receives a vertical scroll offset as scrollY.
 */
package com.mia.miababy.module.plus.manager;

public interface ManagerPositionListener {

	void onPositionChanged(int scrollY);

}
