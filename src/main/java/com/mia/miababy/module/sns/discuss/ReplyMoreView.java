/*
 * A white FrameLayout row that inflates its layout into itself on construction and exposes only
 * its label text through setMoreText.
 */
package com.mia.miababy.module.sns.discuss;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;

public final class ReplyMoreView extends FrameLayout {
    private TextView label;

    public ReplyMoreView(@NonNull Context context) {
        super(context);
        inflate(getContext(), R.layout.sns_discuss_detail_reply_more, this);
        setBackgroundResource(R.color.white);

        this.label = findViewById(R.id.text);

        // Horizontal padding of 15dp on each side, converted to pixels for the screen density;
        // vertical padding is zero.
        setPadding(DensityUtil.dpToPx(15), 0, DensityUtil.dpToPx(15), 0);
    }

    public final void setMoreText(String text) {
        this.label.setText(text);
    }
}
