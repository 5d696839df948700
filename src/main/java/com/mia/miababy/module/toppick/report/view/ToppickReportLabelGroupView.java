/*
 * Shows one named group of tags as toggleable labels in a flow layout and writes taps back into
 * each tag's isSelected flag. setData reuses label views already in the layout, inflating only
 * missing ones, and hides leftovers, so visible child i always matches tag i.
 */
package com.mia.miababy.module.toppick.report.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYTagInfo;
import com.mia.miababy.model.ToppickReportLabelGroup;

public final class ToppickReportLabelGroupView extends FrameLayout implements View.OnClickListener {

    private TextView nameView;
    private FlowLayout tagsLayout;
    private ToppickReportLabelGroup group;

    public ToppickReportLabelGroupView(Context context) {
        super(context);
        inflate(context, R.layout.toppick_report_create_label_group, this);

        nameView = (TextView) findViewById(R.id.toppick_report_label_group_name);
        tagsLayout = (FlowLayout) findViewById(R.id.toppick_report_label_group_flow);
    }

    @Override
    public final void onClick(View view) {
        // Relies on child order matching group.tags order, which setData keeps.
        int index = tagsLayout.indexOfChild(view);

        MYTagInfo item = group.tags.get(index);
        // Toggles the model first, then mirrors it to the view's selected state.
        item.isSelected = !item.isSelected;

        view.setSelected(item.isSelected);
    }

    public final void setData(ToppickReportLabelGroup group) {
        this.group = group;
        nameView.setText(group.name);

        int size = group.tags != null ? group.tags.size() : 0;
        // Skips the fill loop for a null or empty tag list; the loop below then hides every child.
        if (0 <= size - 1) {
            for (int index = 0; ; ++index) {
                TextView itemView = (TextView) tagsLayout.getChildAt(index);

                if (itemView == null) {
                    itemView = (TextView) View.inflate(this.getContext(), R.layout.toppick_report_create_label, null);
                    itemView.setOnClickListener(this);
                    tagsLayout.addView(itemView);
                }
                itemView.setVisibility(VISIBLE);

                MYTagInfo item = group.tags.get(index);
                itemView.setText(item.tag_name);
                itemView.setSelected(item.isSelected);

                if (index == size - 1) {
                    break;
                }
            }
        }

        // Example: 5 existing labels and 3 tags fill children 0 to 2 and hide 3 and 4.
        for (int index = size; index < tagsLayout.getChildCount(); index++) {
            tagsLayout.getChildAt(index).setVisibility(GONE);
        }
    }

}
