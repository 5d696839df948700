package com.mia.commons.utils;

import com.mia.commons.ui.ShapeTextBuilder;

/**
 * The shape-with-text image span builder under the name some callers use.
 */
public final class ImageSpanBuilder extends ShapeTextBuilder {

	public ImageSpanBuilder(int shapeResId, String text) {
		super(shapeResId, text);
	}
}
