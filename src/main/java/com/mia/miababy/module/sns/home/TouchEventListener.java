/*
 * Callback that receives a MotionEvent and returns whether it was handled.
 */
package com.mia.miababy.module.sns.home;

import android.view.MotionEvent;

public interface TouchEventListener {
	
    boolean onTouchEvent(MotionEvent motionEvent);
}
