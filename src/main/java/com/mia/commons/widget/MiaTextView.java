/*
 * Plain TextView subclass that adds nothing; both constructors only pass their arguments to
 * TextView.
 */
package com.mia.commons.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 应用中使用的 TextView
 */
public class MiaTextView extends TextView {

	public MiaTextView(Context context) {
		super(context);
	}

	public MiaTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
