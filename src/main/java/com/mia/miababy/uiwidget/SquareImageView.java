/*
 * Drawee view fixed to a 1:1 aspect ratio. Every constructor funnels into the three-argument one,
 * which sets the ratio after the superclass has initialized.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.util.AttributeSet;

public class SquareImageView extends RatioImageView {

	public SquareImageView(Context context) {
		this(context, null);
	}

	public SquareImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.setAspectRatio(1);
	}
}
