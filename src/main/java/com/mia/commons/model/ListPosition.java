/*
 * Mutable pair of a list item index and offset, used to restore ListView scroll.
 */
package com.mia.commons.model;

public class ListPosition {
	
	public int index;
	
	public int offset;
	
	public ListPosition(int index, int offset) {
		this.index = index;
		this.offset = offset;
	}
}
