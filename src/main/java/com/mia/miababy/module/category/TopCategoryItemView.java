/*
 * Row of the top-category list that draws its category as selected or not and reports clicks. bind
 * stores the category and position and sets the colour, bold text and background from isSelected.
 * A click on an unselected row logs the event and calls the listener with that category and
 * position. Clicks on the selected row do nothing.
 */
package com.mia.miababy.module.category;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYCategory;
import com.mia.miababy.utils.analytics.EventTracker;

/**
 * 一级分类列表的item
 */
public final class TopCategoryItemView extends FrameLayout implements View.OnClickListener {
    private int position;

    public void bind(MYCategory item, int position) {
        category = item;
        this.position = position;
        // A null category keeps the previous look. onClick expects bind to have set a non-null
        // category.
        if(category != null) {
            int color = category.isSelected() ? R.color.category_text_selected : R.color.category_text_normal;
            titleView.setTextColor(getResources().getColor(color));
            titleView.getPaint().setFakeBoldText(category.isSelected());
            titleView.setText(category.name);
            setBackgroundResource(category.isSelected() ? R.drawable.bg_category_top_seleted : R.color.bg_categoty_top_unseleted);
        }
    }
    @Override
    public void onClick(final View view) {
        if(!category.isSelected()) {
            EventTracker.onEventTopCategoryClick(category.id);

            if(listener != null) {
                listener.onCategoryClick(category, position);
            }
        }
    }

    private MYCategory category;
    private CategoryClickListener listener;
    private TextView titleView;

    public TopCategoryItemView(Context context) {
        super(context);
        inflate(context, R.layout.category_top_item, this);
        this.titleView = (TextView) findViewById(R.id.category_name);
        // The whole row is clickable, not just the title.
        setOnClickListener(this);
    }

    public void setOnTopCategorySelectedChangeListener(CategoryClickListener listener) {
        this.listener = listener;
    }
}
