/*
 * One row of the sort dropdown, inflated from its layout, with a name label and a check mark that
 * are updated by bind.
 */
package com.mia.miababy.module.sns.search;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.SortInfo;

public final class SortItemView extends LinearLayout {
    private TextView nameView;
    private ImageView checkMark;

    public SortItemView(Context context) {
        super(context);
        // Inflating into this layout attaches the children, so the findViewById calls that follow
        // can find them.
        inflate(getContext(), R.layout.mygroup_sort_item, this);
        this.nameView = (TextView) findViewById(R.id.name);
        this.checkMark = (ImageView) findViewById(R.id.checkMark);
    }

    /**
     * A selected row puts its label in the selected state and shows the check mark; other rows
     * hide the mark with GONE, so it takes no space.
     */
    public final void bind(SortInfo sortInfo, boolean selected) {
        this.nameView.setText(sortInfo.name);
        this.nameView.setSelected(selected);
        this.checkMark.setVisibility(selected ? View.VISIBLE : View.GONE);
    }
}
