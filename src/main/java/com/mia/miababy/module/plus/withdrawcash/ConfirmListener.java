/*
 * Callback fired when the withdraw confirm dialog's confirm button is tapped.
 */
package com.mia.miababy.module.plus.withdrawcash;

public interface ConfirmListener {
	void onConfirm();
}
