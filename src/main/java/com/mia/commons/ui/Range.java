/*
 * Mutable start/end pair of a character range, end exclusive as used by SpanBuilder.
 */
package com.mia.commons.ui;

final class Range {
	
	int start;
	int end;
	
	public Range(int start, int end){
		this.start = start;
		this.end = end;
	}
}
