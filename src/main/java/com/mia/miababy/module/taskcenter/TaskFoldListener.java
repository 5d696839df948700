/*
 * Single-method callback that reports a fold change for the item at the given list position.
 */
package com.mia.miababy.module.taskcenter;

public interface TaskFoldListener {
	void onFoldChanged(int position);
}
