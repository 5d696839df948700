/*
 * Abstract FrameLayout that is also a PtrUIHandler, the type each HeaderGenerator returns as a
 * header.
 */
package com.mia.commons.widget.ptr;

import android.content.Context;
import android.widget.FrameLayout;

import in.srain.cube.views.ptr.PtrUIHandler;

public abstract class PullToRefreshHeaderBase extends FrameLayout implements PtrUIHandler {

	public PullToRefreshHeaderBase(Context context) {
		super(context);
	}
}
