/*
 * Callback through which a repository list passes a View visibility constant for its footer.
 */
package com.mia.miababy.module.plus.material;

public interface PlusMaterialStateListener {

	void setFooterState(int i);
}
