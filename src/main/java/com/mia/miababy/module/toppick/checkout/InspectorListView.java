/*
 * Lays out a list of inspectors as cards in a FlowLayout on a white background. bind matches list
 * entries to child cards by index. It creates cards only when the list outgrows them and hides
 * surplus ones instead of removing them, so the same view can be rebound with lists of different
 * lengths.
 */
package com.mia.miababy.module.toppick.checkout;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.InspectorInfo;

import java.util.ArrayList;

public final class InspectorListView extends LinearLayout {
    private FlowLayout inspectorList;

    public InspectorListView(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(Color.WHITE);
        inflate(getContext(), R.layout.toppick_inspector_view, this);
        this.inspectorList = (FlowLayout) findViewById(R.id.inspector_list);
    }

    public final void bind(ArrayList<InspectorInfo> list) {
        int i;
        for (i = 0; i < list.size(); i++) {
            InspectorItemView child = (InspectorItemView) this.inspectorList.getChildAt(i);
            if (child == null) {
                child = new InspectorItemView(getContext());
                // Each card is half the screen width, so FlowLayout places two per row; a 1080px
                // screen gives 540px cards.
                child.setLayoutParams(new FlowLayout.LayoutParams(DensityUtil.getScreenWidth() / 2, FlowLayout.LayoutParams.WRAP_CONTENT));
                this.inspectorList.addView(child);
                this.inspectorList.requestLayout();
            }
            // Cards hidden by an earlier, longer bind come back into use here, so visibility is
            // reset on each one: after lists of 4 then 2, cards 2 and 3 are GONE, and a later list
            // of 3 shows card 2 again.
            child.setVisibility(View.VISIBLE);
            child.bind(list.get(i));
        }
        // hide children left over from a previous, longer list
        for (i = list.size(); i < this.inspectorList.getChildCount(); i++) {
            this.inspectorList.getChildAt(i).setVisibility(View.GONE);
        }
    }
}
