// Stand-in for the streaming engine's preview frame (the engine is not here): a plain frame that holds the preview view.
package com.pili.pldroid.streaming.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class AspectFrameLayout extends FrameLayout {
    private SHOW_MODE showMode = SHOW_MODE.FULL;

    public enum SHOW_MODE {
        FULL
    }

    public AspectFrameLayout(Context context) {
        super(context);
    }

    public void setShowMode(SHOW_MODE mode) {
        this.showMode = mode;
    }
}
