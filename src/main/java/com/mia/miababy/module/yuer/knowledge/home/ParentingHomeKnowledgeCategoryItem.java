/*
 * A fixed-size tile, 75 by 80 dp, showing one knowledge category's name and icon in the category
 * column. bind sets the category and its selected state, which drives both the text color selector
 * and the background selector. A click reports the category to the registered listener only when
 * the tile is not already selected, so tapping the current category does nothing.
 */
package com.mia.miababy.module.yuer.knowledge.home;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.KnowledgeCategoryInfo;

public class ParentingHomeKnowledgeCategoryItem extends FrameLayout implements View.OnClickListener {

    private boolean selected;
    TextView titleView;
    private KnowledgeCategoryInfo category;
    private OnCategoryTabSelectedListener clickListener;

    public ParentingHomeKnowledgeCategoryItem(Context context) {
        this(context, null);
    }

    public ParentingHomeKnowledgeCategoryItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ParentingHomeKnowledgeCategoryItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.inflate(this.getContext(), R.layout.yuer_knowledge_home_category_item, this);
        this.setLayoutParams(new RecyclerView.LayoutParams(DensityUtil.dip(75.0F), DensityUtil.dip(80.0F)));

        this.titleView = (TextView) this.findViewById(R.id.categoryButton);
        this.titleView.setTextColor(getContext().getResources().getColorStateList(R.drawable.yuer_home_knowledge_category_text_selector));
        this.setBackgroundResource(R.drawable.yuer_home_knowledge_category_selector);
        this.setOnClickListener(this);
    }

    /**
     * 计算第position个条目的中心点落在第几个spanWidth宽的区间内
     */
    public static int computeOffset(int spanWidth, int position, int itemWidth) {
        // Example: with spanWidth 300 and itemWidth 100, position 3 gives (300 - 50) / 300 = 0 and
        // position 4 gives (400 - 50) / 300 = 1; the right shift halves itemWidth, and integer
        // division drops the remainder.
        return (position * itemWidth - (itemWidth >> 1)) / spanWidth;
    }

    public final void bind(KnowledgeCategoryInfo category, boolean selected) {
        if(category == null) {
            // A null category leaves the previous binding in place.
            return;
        }

        this.category = category;
        this.selected =selected;
        this.titleView.setText(category.category_name);
        // The icon goes to a callback object built around this tile rather than straight into an
        // image view.
        ImageLoader.load(category.category_icon, new CategoryItemImageCallback(this));
        this.titleView.setSelected(selected);
        this.setSelected(selected);
    }

    @Override
    public void onClick(View v) {
        if(!this.selected && this.clickListener != null) {
            this.clickListener.onCategorySelected(this.category);
        }
    }

    public void setOnCategoryTabClickListener(OnCategoryTabSelectedListener listener) {
        this.clickListener = listener;
    }
}
