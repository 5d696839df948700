/*
 * Fills a white block with the subject's title, body text, clickable #label# tags and, when the
 * subject's ReputationInfo reports isBetaReport(), its selection tags. bindSubject hides the title
 * and text when they are empty, then refreshes both tag rows. Each row reuses its existing child
 * TextViews by index and creates new ones only when it has too few. Surplus label views are
 * removed, while surplus selection-tag views are only hidden, so that row keeps the most children
 * it ever needed. Each label opens its topic through a LabelClickListener.
 */
package com.mia.miababy.module.sns.detail;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYLabel;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.ReputationInfo;

import java.util.ArrayList;

/**
 * 专辑详情的 title+content+tag
 */
public final class SubjectContentView extends LinearLayout {

    /**
     * One TextView per group label, in label order.
     */
    private FlowLayout tagFlowLayout;
    private TextView titleText;
    private TextView contentText;
    private FlowLayout topPickTagList;//体验报告标签

    public SubjectContentView(Context context) {
        super(context);
        this.setBackgroundColor(Color.WHITE);
        this.setPadding(DensityUtil.dpToPx(10f),0,DensityUtil.dpToPx(10f),0);

        inflate(this.getContext(), R.layout.mygroup_subject_content, this);
        this.tagFlowLayout = (FlowLayout)this.findViewById(R.id.tagFlowLayout);
        this.titleText = (TextView)this.findViewById(R.id.title);
        this.contentText = (TextView)this.findViewById(R.id.content);
        this.topPickTagList = (FlowLayout) this.findViewById(R.id.top_pick_tag_list);
    }

    /**
     * The pressed entry comes before enabled because a ColorStateList uses the first state set
     * that matches, so a pressed label shows 0xffdc0064 rather than app_color.
     */
    private static ColorStateList getTextColor() {
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_pressed }, // pressed
                new int[]{android.R.attr.state_enabled}, // enabled
        };

        int[] colors = new int[]{
                0xffdc0064,
                DensityUtil.getColor(R.color.app_color)
        };

        return new ColorStateList(states, colors);
    }

    private void setLabels(ArrayList<MYLabel> grouplabels) {
        if (grouplabels != null && !grouplabels.isEmpty()) {
            tagFlowLayout.setVisibility(View.VISIBLE);

            final int size = grouplabels.size();
            TextView textView;
            boolean marginLeft;
            for (int i = 0; i < size; i++) {
                // Reuses the child at this index when there is one. Padding and the click listener
                // are set only when a view is created, so a reused view keeps them and only gets
                // new text.
                textView = (TextView)tagFlowLayout.getChildAt(i);
                if(textView == null) {
                    // Every label after the first gets 5dp of left padding, which separates it
                    // from the previous one.
                    marginLeft = i > 0;

                    String id = grouplabels.get(i) == null ? null : grouplabels.get(i).id;
                    textView = new TextView(getContext());
                    textView.setTextSize(15f);
                    textView.setTextColor(getTextColor());
                    if(marginLeft) {
                        textView.setPadding(DensityUtil.dpToPx(5f),0,0,0);
                    }
                    textView.setOnClickListener(new LabelClickListener(this, id));
                    tagFlowLayout.addView(textView);
                }
                // A null label shows as "##".
                textView.setText(String.format("#%s#", grouplabels.get(i) == null ? "" : grouplabels.get(i).title));
            }
            // Drops children beyond the current labels; with 5 children and 3 labels this calls
            // removeViews(3, 2).
            tagFlowLayout.removeViews(size, tagFlowLayout.getChildCount() - size);
        } else {
            // A null or empty label list clears the row as well as hiding it.
            tagFlowLayout.removeAllViews();
            tagFlowLayout.setVisibility(View.GONE);
        }
    }

    public final void bindSubject(MYSubject subject) {
        this.titleText.setText(subject.title);
        this.titleText.setVisibility(TextUtils.isEmpty(subject.title) ? View.GONE : View.VISIBLE);

        this.contentText.setText(subject.text);
        this.contentText.setVisibility(TextUtils.isEmpty(subject.text) ? View.GONE : View.VISIBLE);

        this.setLabels(subject.group_labels);

        ReputationInfo item_koubei = subject.item_koubei;
        if (null != item_koubei && item_koubei.isBetaReport() && null != item_koubei.selection_label && !item_koubei.selection_label.isEmpty()) {
            this.topPickTagList.setVisibility(View.VISIBLE);
            for (int i = 0; i < item_koubei.selection_label.size(); i++) {
                TextView textView = (TextView) this.topPickTagList.getChildAt(i);
                if (null == textView) {
                    textView = new TextView(this.getContext());
                    FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DensityUtil.dpToPx(26f));
                    textView.setLayoutParams(layoutParams);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextSize(13f);
                    textView.setSingleLine();
                    textView.setTextColor(0xff666666);
                    textView.setBackgroundResource(R.drawable.sns_subject_report_tag_bg);
                    textView.setMinWidth(DensityUtil.dpToPx(77f));
                    textView.setPadding(DensityUtil.dpToPx(13f), 0, DensityUtil.dpToPx(13f), 0);
                    this.topPickTagList.addView(textView);
                    this.topPickTagList.requestLayout();
                }
                // Set visible because the loop below may have hidden this view during an earlier
                // bind with fewer tags.
                textView.setVisibility(VISIBLE);
                textView.setText(item_koubei.selection_label.get(i));
            }
            // Extra views are hidden rather than removed, so they can be reused by a later bind.
            for (int i = item_koubei.selection_label.size(); i < this.topPickTagList.getChildCount(); i++) {
                this.topPickTagList.getChildAt(i).setVisibility(View.GONE);
            }
        } else {
            this.topPickTagList.setVisibility(View.GONE);
        }

    }


}
