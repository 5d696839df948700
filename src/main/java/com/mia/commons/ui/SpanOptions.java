package com.mia.commons.ui;

/**
 * Span 的设置项
 */
final class SpanOptions {
	
	/**
	 * Font Color
	 */
	int color;
	
	/**
	 * Font Size
	 */
	int size;
	
	/**
	 * 是否要添加 Strikethrough
	 */
	boolean strikethrough;
	
	/**
	 * Font Style,
	 * 为负数时表示不设置
	 * @see android.graphics.Typeface#NORMAL
	 * @see android.graphics.Typeface#BOLD
	 * @see android.graphics.Typeface#ITALIC
	 * @see android.graphics.Typeface#BOLD_ITALIC
	 */
	int style;
	
	Object span;
	
	/**
	 * Fields start at defaults: color, size and style 0, no strikethrough, span null.
	 */
	SpanOptions() {
	}
}
