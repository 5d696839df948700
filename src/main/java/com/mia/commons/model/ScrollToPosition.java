package com.mia.commons.model;

/**
 * The same list position (adapter index, top pixel offset) under the name its callers use.
 */
public class ScrollToPosition extends ListPosition {

	public ScrollToPosition(int index, int offset) {
		super(index, offset);
	}
}
