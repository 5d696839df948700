/*
 * ShakeActivity implements this to fetch share info and open the share dialog.
 */
package com.mia.miababy.module.funplay.shake;

public interface ShareRequestListener {

	void requestShare();
}
