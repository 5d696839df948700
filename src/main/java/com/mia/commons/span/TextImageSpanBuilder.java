package com.mia.commons.span;

import com.mia.commons.ui.ShapeTextBuilder;

/**
 * The shape-with-text image span builder under the name some callers use.
 */
public final class TextImageSpanBuilder extends ShapeTextBuilder {

	public TextImageSpanBuilder(int shapeResId, String text) {
		super(shapeResId, text);
	}
}
