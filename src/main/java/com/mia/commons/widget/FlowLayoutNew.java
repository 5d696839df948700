package com.mia.commons.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The flow layout under the name some layouts use.
 */
public class FlowLayoutNew extends FlowLayout {

	public FlowLayoutNew(Context context) {
		super(context);
	}

	public FlowLayoutNew(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
