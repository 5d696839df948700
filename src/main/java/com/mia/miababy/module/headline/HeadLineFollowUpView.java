/*
 * Strip under a headline row showing a source name and two optional counts. bind fills the name
 * and hides each count that is zero. When the up count is hidden, it moves the follow count to the
 * right edge.
 */
package com.mia.miababy.module.headline;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

public class HeadLineFollowUpView extends RelativeLayout {

    private TextView sourceView;
    private TextView followView;
    private TextView upView;

    public HeadLineFollowUpView(Context context) {
        this(context, null);
    }

    public HeadLineFollowUpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(this.getContext()).inflate(R.layout.headline_followup, this);

        this.sourceView = (TextView) findViewById(R.id.headLineSource);
        this.followView = (TextView) findViewById(R.id.headLineFollow);
        this.upView = (TextView) findViewById(R.id.headLineUp);
    }

    public void bind(String name, int follow, int up) {
        // An empty or null name clears the text instead of keeping the previous row's name.
        if (!TextUtils.isEmpty(name)) {
            this.sourceView.setText(name);
        } else {
            this.sourceView.setText(null);
        }

        if (follow == 0) {
            this.followView.setVisibility(View.GONE);
        } else {
            this.followView.setVisibility(View.VISIBLE);
            // Counts go through AppUtils.formatCount before display.
            this.followView.setText(AppUtils.formatCount(follow));
        }

        // -1 is RelativeLayout's TRUE and aligns followView to the parent's right edge. 0 removes
        // that rule, so followView returns to the position its layout file gives it.
        if (up == 0) {
            this.upView.setVisibility(View.GONE);
            ((LayoutParams)followView.getLayoutParams()).addRule(ALIGN_PARENT_RIGHT, -1);
        } else {
            ((LayoutParams)followView.getLayoutParams()).addRule(ALIGN_PARENT_RIGHT, 0);
            this.upView.setVisibility(View.VISIBLE);
            this.upView.setText(AppUtils.formatCount(up));
        }

    }
}
