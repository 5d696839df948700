/*
 * A FrameLayout that holds one centred TextView, with setters for the text and the click listener.
 */
package com.mia.miababy.module.personal.message;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * One tab of a tab strip: a centred title. The whole item takes the clicks.
 */
public class TabItemView extends FrameLayout {
    private TextView mTabText;

    public TabItemView(Context context) {
        super(context);
        this.mTabText = new TextView(context);
        this.mTabText.setGravity(Gravity.CENTER);
        // The text wraps its content and is centred by the frame's layout gravity, so the tab's
        // own size sets the touch area.
        this.addView(this.mTabText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Returns the view itself, since the item and the clickable area are the same view.
     */
    public final View getmTabItem() {
        return this;
    }

    public final TextView getmTabText() {
        return this.mTabText;
    }

    public final void setTabText(String text) {
        this.mTabText.setText(text);
    }

    /**
     * The listener goes on the whole frame, not on the text view.
     */
    public final void setTabItemClickListener(View.OnClickListener listener) {
        this.setOnClickListener(listener);
    }
}
