package com.mia.commons.util;

import com.mia.commons.ui.ShapeTextBuilder;

/**
 * The shape-with-text image span builder under the name some callers use.
 */
public final class TagSpanBuilder extends ShapeTextBuilder {

	public TagSpanBuilder(int shapeResId, String text) {
		super(shapeResId, text);
	}
}
