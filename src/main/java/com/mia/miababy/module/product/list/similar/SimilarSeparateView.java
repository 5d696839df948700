/*
 * Full-width separator row in the similar-goods grid showing the recommendation title. It inflates
 * its layout into itself and keeps the title TextView for setTitle.
 */
package com.mia.miababy.module.product.list.similar;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;

public class SimilarSeparateView extends FrameLayout {
    private TextView titleView;

    public SimilarSeparateView(@NonNull Context context) {
        // The shorter constructors pass null attributes and a 0 style attribute to the full one,
        // which does all the setup.
        this(context, null);
    }

    public SimilarSeparateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimilarSeparateView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.product_similar_separate_item, this);
        this.titleView = (TextView) this.findViewById(R.id.separate_title);
    }

    public final void setTitle(String title) {
        // A null or empty title leaves the current text unchanged.
        if(!TextUtils.isEmpty(title)) {
            this.titleView.setText(title);
        }

    }
}
