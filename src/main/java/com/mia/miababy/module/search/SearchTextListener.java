/*
 * Callback receiving the search text each time it changes.
 */
package com.mia.miababy.module.search;

public interface SearchTextListener {
	void onTextChanged(CharSequence text);
}
