/*
 * A single-line text button that shows one MYLabel's title, with a hot icon at its end when the
 * label is hot. The constructor fixes the padding, the background selector, 13sp text and a color
 * list that changes with the selected state. A click first logs a tracking event and then goes to
 * the registered LabelClickListener. onClick reads the stored label's id and title, so setLabel is
 * expected to have received a label before any click reaches a listener.
 */
package com.mia.miababy.module.sns.label;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYLabel;
import com.mia.miababy.utils.analytics.EventTracker;

/**
 * 推荐标签, 以及圈子标签
 */
public class GroupLabelView extends TextView implements View.OnClickListener {

    private MYLabel label;
    /**
     * These padding values are converted from dp to pixels once, when the class loads, and every
     * instance shares them.
     */
    private static final int HORIZONTAL_PADDING = DensityUtil.dp(13.0F);
    private static final int VERTICAL_PADDING = DensityUtil.dp(8.0F);
    private static final int DRAWABLE_PADDING = DensityUtil.dp(5.0F);
    private LabelClickListener labelClickListener;

    public GroupLabelView(Context context) {
        this(context, null);
    }

    public GroupLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setBackgroundResource(R.drawable.group_label_bg_selector);
        setPadding(HORIZONTAL_PADDING, VERTICAL_PADDING, HORIZONTAL_PADDING, VERTICAL_PADDING);
        setCompoundDrawablePadding(DRAWABLE_PADDING);
        setOnClickListener(this);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
        setTextSize(13);
        setTextColor(getTextColor());
    }

    /**
     * Builds a two-entry color list. ColorStateList takes the first entry whose states match, so
     * the selected entry must come before the empty state set. The empty set matches any state and
     * so acts as the default.
     */
    private static ColorStateList getTextColor() {
        int[][] states = new int[2][];
//        状态对应的颜色值（ARGB）
        int[] colors = new int[2];

        // Selected
        states[0] = new int[]{android.R.attr.state_selected};
        colors[0] = DensityUtil.getColor(R.color.app_color);
        // Default state
        states[1] = new int[]{};
        colors[1] = 0xff222222;

        return new ColorStateList(states, colors);
    }

    @Override
    public void onClick(View v) {
        // With no listener registered, a click is neither tracked nor forwarded.
        if (labelClickListener != null) {
            EventTracker.onEventGroupTagClick(label.getId(), label.title);
            labelClickListener.onLabelClick(label);
        }
    }

    public void setLabel(MYLabel label) {
        this.label = label;
        // A null label is stored, but the previous text and icon stay on screen.
        if (label != null) {
            setText(label.title);
            // Only the right-side drawable is set. A non-hot label passes 0, which removes a hot
            // icon left from an earlier label.
            setCompoundDrawablesWithIntrinsicBounds(0, 0, label.isHot() ? R.drawable.group_label_hot : 0, 0);
        }
    }

    public void setOnLabelClickListener(LabelClickListener labelClickListener) {
        this.labelClickListener = labelClickListener;
    }
}
