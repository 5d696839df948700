package com.mia.commons.model;

/**
 * The same list position (adapter index, top pixel offset) under the name its callers use.
 */
public class ScrollState extends ListPosition {

	public ScrollState(int index, int offset) {
		super(index, offset);
	}
}
