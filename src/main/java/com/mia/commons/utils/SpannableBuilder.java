package com.mia.commons.utils;

import com.mia.commons.ui.SpanBuilder;

/**
 * The span builder under the name some callers use.
 */
public final class SpannableBuilder extends SpanBuilder {

	/**
	 * 处理全部匹配
	 */
	public SpannableBuilder(CharSequence text, String regex, byte marker) {
		super(text, regex, marker);
	}
}
