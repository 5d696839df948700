/*
 * Callback fired after real-name verification succeeds, before the dialog closes.
 */
package com.mia.miababy.module.plus.withdrawcash;

public interface AuthSuccessListener {
	void onAuthSuccess();
}
