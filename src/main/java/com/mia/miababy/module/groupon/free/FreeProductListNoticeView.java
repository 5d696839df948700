/*
 * Horizontal notice bar that joins a list of notice strings into one line of text, hiding itself
 * when there are none. All three constructors run the same init, which inflates the layout and
 * marks the text view selected.
 */
package com.mia.miababy.module.groupon.free;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;

import java.util.ArrayList;

public class FreeProductListNoticeView extends LinearLayout {

    private TextView noticeText;

    public FreeProductListNoticeView(final Context context) {
        super(context);
        this.init();
    }

    public FreeProductListNoticeView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public FreeProductListNoticeView(final Context context, final AttributeSet attrs,
                                     final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init();
    }

    private void init() {
        this.setOrientation(HORIZONTAL);
        this.setGravity(Gravity.CENTER_VERTICAL);
        inflate(getContext(), R.layout.groupon_free_notice, this);
        this.noticeText = (TextView) this.findViewById(R.id.order_notice);
        // A TextView must be selected or focused for marquee scrolling, so a long line can scroll
        // when the layout enables it.
        this.noticeText.setSelected(true);
    }

    public final void setNotices(final ArrayList<String> notices) {
        if (notices == null || notices.isEmpty()) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            StringBuilder sb = new StringBuilder();
            for (String notice : notices) {
                sb.append(notice);
                // A run of spaces after each notice, including the last one, keeps neighbouring
                // notices apart in the scrolling text.
                sb.append("            ");
            }
            this.noticeText.setText(sb);
            this.noticeText.requestFocus();
        }
    }
}
