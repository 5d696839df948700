/*
 * A TextView that passes every touch event to a gesture detector. When a text touch listener is
 * set, the listener decides the result in place of the normal TextView handling. While such a
 * listener is present, a press stops the parent from intercepting touches until the gesture ends.
 */
package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.TextView;

public class SNSHomeAgeTouchTextView extends TextView {

    public SNSHomeAgeTouchTextView(Context context) {
        super(context);
    }

    public SNSHomeAgeTouchTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SNSHomeAgeTouchTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private TouchEventListener textTouchListener;

    GestureDetector gestureDetector = new GestureDetector(getContext(), new SNSHomeAgeGestureListener(this));

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees each event first, in both branches, so gesture tracking does not
        // depend on whether a listener is set.
        gestureDetector.onTouchEvent(event);
        boolean result;
        if(textTouchListener != null){
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // Up or cancel gives interception back to the parent. Without this, the parent
                    // would stay blocked for all later gestures.
                    this.getParent().requestDisallowInterceptTouchEvent(false);
                    break;

            }
            result  =  textTouchListener.onTouchEvent(event);
        } else {
            result =  super.onTouchEvent(event);
        }
        return result;
    }

    public void setOnTextTouchListener(TouchEventListener listener) {
        this.textTouchListener = listener;
    }
}
