package com.mia.commons.util;

import com.mia.commons.ui.ShapeTextBuilder;

/**
 * The shape-with-text image span builder under the name some callers use.
 */
public final class LabelSpanBuilder extends ShapeTextBuilder {

	public LabelSpanBuilder(int shapeResId, String text) {
		super(shapeResId, text);
	}
}
