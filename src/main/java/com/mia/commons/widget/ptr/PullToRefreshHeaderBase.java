package com.mia.commons.widget.ptr;

import android.content.Context;
import android.widget.FrameLayout;

import in.srain.cube.views.ptr.f;

/**
 * Base type every HeaderGenerator must return from makeHeader().
 */
public abstract class PullToRefreshHeaderBase extends FrameLayout implements f {

	public PullToRefreshHeaderBase(Context context) {
		super(context);
	}
}
