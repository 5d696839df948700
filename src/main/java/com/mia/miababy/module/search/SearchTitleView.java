/*
 * Title row with an optional "more" indicator and an optional bottom line. Both are set from the
 * searchTitle XML attributes when the view is created and can be changed later through the
 * setters.
 */
package com.mia.miababy.module.search;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.View;

import com.mia.miababy.exp.R;

public class SearchTitleView extends LinearLayout {
    private View bottomLine;
    private TextView moreIndicatorView;
    private TextView titleView;
    
    public SearchTitleView(Context context) {
        // The constructors chain down to the three-argument one, and views created in code pass
        // defStyleAttr 0.
        this(context, null);
    }

    public SearchTitleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read by index, in the order of the searchTitle styleable. Index 0 shows
        // the bottom line and defaults to true; index 1 is the title and index 2 the indicator
        // text, and both are null when unset.
        TypedArray array = context.obtainStyledAttributes(attrs, com.mia.miababy.exp.R.styleable.searchTitle, defStyleAttr, 0);
        boolean showBottomLine = array.getBoolean(0, true);
        String title = array.getString(1);
        String moreIndicator = array.getString(2);
        // The TypedArray is released before inflating, once all three values have been copied out.
        array.recycle();

        setOrientation(VERTICAL);
        inflate(context, R.layout.search_title_view, this);
        this.titleView = (TextView) findViewById(R.id.titleValue);
        this.moreIndicatorView = (TextView) findViewById(R.id.moreIndicator);
        this.bottomLine = findViewById(R.id.separateLine);

        // The indicator is visible only when the title attribute is empty, and the title view
        // receives the title attribute.
        this.setMoreIndicatorVisible(TextUtils.isEmpty(title));
        this.setMoreIndicatorValue(moreIndicator);
        this.setTitleValue(title);
        this.setBottomLineVisible(showBottomLine);
    }

    public void setBottomLineVisible(boolean show) {
        this.bottomLine.setVisibility(show ? VISIBLE : GONE);
    }

    public void setMoreIndicatorValue(String value) {
        this.moreIndicatorView.setText(value);
    }

    public void setMoreIndicatorVisible(boolean show) {
        this.moreIndicatorView.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * A null or empty value is ignored, so the view keeps its earlier or layout-defined text; the
     * String overload behaves the same way.
     */
    public void setTitleValue(SpannableString value) {
        if (!TextUtils.isEmpty(value)) {
            this.titleView.setText(value);
        }
    }

    public void setTitleValue(String value) {
        if (!TextUtils.isEmpty(value)) {
            this.titleView.setText(value);
        }
    }
    
}
