/*
 * A fixed-size selectable text button for one topic category. bind stores the tab, writes the row
 * position onto it and sets the selected look. A tap toggles the look and reports the tab to the
 * listener, or null when the button was selected, and the owner then rebinds the real selection.
 */
package com.mia.miababy.module.sns.publish.main;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYGroupNavigationTab;

public final class TopicCategoryButton extends TextView implements View.OnClickListener {

    private MYGroupNavigationTab tab;
    private boolean selected;
    private OnCategorySelectListener listener;

    public TopicCategoryButton(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.drawable.publish_topic_category_btn_selector);
        setTextColor(getResources().getColorStateList(R.color.topic_category_btn_text_color));
        setTextSize(13);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                DensityUtil.dpToPx(60f), DensityUtil.dpToPx(28f));
        layoutParams.setMargins(DensityUtil.dpToPx(10f), 0, 0, 0);
        setLayoutParams(layoutParams);
        setOnClickListener(this);
    }

    public final void bind(MYGroupNavigationTab tab, int position, boolean selected) {
        this.tab = tab;
        // Writing the position into the shared tab object is what lets CategorySelectorView later
        // compare the selected tab with adapter positions.
        this.tab.position = position;
        this.selected = selected;
        setText(this.tab.name);
        setSelected(selected);
    }

    @Override
    public final void onClick(View v) {
        MYGroupNavigationTab tab = this.tab;
        // The selected field changes only in bind; the owner's notifyDataSetChanged after each
        // report rebinds and refreshes it.
        if (selected) {
            setSelected(false);
            tab = null;
        } else {
            setSelected(true);
        }
        if (listener != null) {
            listener.onCategorySelected(tab);
        }
    }

    public final void setOnCategorySelectListener(OnCategorySelectListener listener) {
        this.listener = listener;
    }
}
