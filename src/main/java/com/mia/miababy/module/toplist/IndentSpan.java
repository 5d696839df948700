/*
 * A leading-margin span that pushes only the first line of a paragraph in by a fixed pixel amount
 * and draws nothing in that margin. Its line count of one limits the margin to a single line.
 */
package com.mia.miababy.module.toplist;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;

public final class IndentSpan implements LeadingMarginSpan.LeadingMarginSpan2 {

	private int indent;
	private int lineCount;
	public IndentSpan(int indent) {
		this.indent = indent;
		this.lineCount = 1;
	}

	@Override
	public void drawLeadingMargin(Canvas canvas, Paint paint, int x,
	                              int dir, int top, int baseline, int bottom, CharSequence text,
	                              int start, int end, boolean first, Layout layout) {
	}

	@Override
	public int getLeadingMargin(boolean first) {
		// With indent 40, the first line starts 40 px in and every later line starts at 0.
		return first ? indent: 0;
	}

	@Override
	public int getLeadingMarginLineCount() {
		return lineCount;
	}
}
