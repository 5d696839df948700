/*
 * List item that shows an age label. The timeline list uses it as a header row, and the activity
 * uses it as the sticky label, with getAgeText and setAgeText letting the scroll listener copy
 * text between them.
 */
package com.mia.miababy.module.babylife;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;

public class BabyLifeAgeHeaderView extends RelativeLayout {
    private TextView ageTextView;
    private int padding;

    public BabyLifeAgeHeaderView(Context context) {
        this(context, null);
    }

    public BabyLifeAgeHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 10 dp converted to pixels, applied on all four sides.
        this.padding = DensityUtil.dpToPx(10f);
        // RecyclerView params are used because the view is a list item.
        this.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        // An opaque white background keeps list rows from showing through the sticky copy.
        this.setBackgroundResource(R.color.white);
        this.setPadding(this.padding, this.padding, this.padding, this.padding);
        LayoutInflater.from(this.getContext()).inflate(R.layout.activity_baby_life_age_item, this);
        this.ageTextView = ((TextView) this.findViewById(R.id.ageTitle));
    }

    public final void setAgeText(String ageText) {
        this.ageTextView.setText(ageText);
    }

    /**
     * Returns the TextView's CharSequence as is. The scroll listener stores these and removes them
     * again by equals.
     */
    public CharSequence getAgeText() {
        return this.ageTextView.getText();
    }
}
