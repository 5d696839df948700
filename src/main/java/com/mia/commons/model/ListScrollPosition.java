package com.mia.commons.model;

/**
 * The same list position (adapter index, top pixel offset) under the name its callers use.
 */
public class ListScrollPosition extends ScrollState {

	public ListScrollPosition(int index, int offset) {
		super(index, offset);
	}
}
