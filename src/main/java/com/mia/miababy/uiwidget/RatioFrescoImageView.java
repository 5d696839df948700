/*
 * Offers the usual view constructors, each delegating to RatioImageView, plus one that hands a
 * Fresco GenericDraweeHierarchy to the superclass; it adds no behaviour of its own.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;

public class RatioFrescoImageView extends RatioImageView {
	public RatioFrescoImageView(Context context) {
		this(context, null, 0);
	}

	public RatioFrescoImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
    
	public RatioFrescoImageView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    public RatioFrescoImageView(Context context, GenericDraweeHierarchy genericDraweeHierarchy) {
		super(context, genericDraweeHierarchy);
	}


}
