/*
 * Shows tags as clickable text chips in a FlowLayout, with an optional expand/collapse icon and
 * optional single selection, and reports each tap to a TagSelectListener. The collapsible and
 * singleSelect flags come from styled attributes and are fixed after construction. setTags
 * rebuilds the chips and highlights the chip matching the given id. It then measures the layout to
 * decide whether the more icon is needed. onClick toggles the line limit between 2 and 10 when the
 * icon is tapped and moves the highlight when a chip is tapped.
 */
package com.mia.miababy.module.sns.reputation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYTagInfo;

import java.util.ArrayList;

/**
 * 买家印象标签组合view
 */
public class ReputationKeyView extends LinearLayout implements View.OnClickListener {

    private FlowLayout keyLayout;
    private ImageView moreIcon;
    /**
     * Last list given to setTags; passing the same list instance again is ignored.
     */
    private ArrayList<MYTagInfo> tags;
    private int tagHeight;
    private int tagPadding;
    /**
     * True while the layout allows 10 lines; toggled only through the more icon's click.
     */
    private boolean expanded;
    private int spacing;

    private final boolean collapsible;
    private final boolean singleSelect;
    /**
     * Chip highlighted in single-select mode; null until one is selected.
     */
    private TextView selectedView;

    private TagSelectListener keyClickListener;

    public ReputationKeyView(Context context) {
        this(context,null);
    }

    public ReputationKeyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attribute index 0 is collapsible and index 1 is singleSelect, both false by default; the
        // array is recycled right after reading.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.mia.miababy.exp.R.styleable.ReputationKeyView);
        this.collapsible = typedArray.getBoolean(0,false);
        this.singleSelect = typedArray.getBoolean(1,false);
        typedArray.recycle();
        tagHeight = DensityUtil.dpToPx(28);
        tagPadding = DensityUtil.dpToPx(8);
        inflate(getContext(), R.layout.reputation_key_view, this);
        setOrientation(VERTICAL);
        keyLayout = (FlowLayout) findViewById(R.id.keyLayout);
        moreIcon = (ImageView) findViewById(R.id.moreIcon);
        moreIcon.setOnClickListener(this);
        spacing = DensityUtil.dpToPx(10);
        keyLayout.setPadding(spacing,0,spacing,0);
        keyLayout.setVerticalSpacing(spacing);
        keyLayout.setHorizontalSpacing(spacing);
        // The view starts collapsed at two lines.
        keyLayout.setMaxLines(2);
    }

    private void getIsOverMaxLine(){
        // Measures at screen width minus one spacing with unbounded height, so isOverMaxLine
        // reflects the current chips; the icon and extra bottom padding appear only when the chips
        // overflow and the view is collapsible.
        keyLayout.measure(MeasureSpec.makeMeasureSpec(DensityUtil.getScreenWidth() - spacing, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        if(this.keyLayout.isOverMaxLine() && collapsible){
            moreIcon.setVisibility(VISIBLE);
            keyLayout.setPadding(spacing, 0, spacing, spacing);
        }else {
            moreIcon.setVisibility(GONE);
            keyLayout.setPadding(spacing, 0, spacing, 0);
        }
    }

    /**
     * 设置商品推荐标签
     *
     * @param id 选中的标签id
     */
    public final void setTags(ArrayList<MYTagInfo> list, String id) {
        // A null list, an empty list or the same list instance leaves the current chips untouched.
        if(list == null || list.isEmpty() || this.tags == list) {
            return;
        }
        this.tags = list;

        this.keyLayout.removeAllViews();
        this.setVisibility(VISIBLE);

        // An expanded view is collapsed before rebuilding: performClick runs onClick for the icon,
        // which clears expanded and restores the more icon.
        if(expanded){
            keyLayout.setMaxLines(2);
            moreIcon.performClick();
        }
        String tag_id;
        // With no id, the tag whose tag_id is "1" is treated as selected.
        if (TextUtils.isEmpty(id)){
            tag_id = "1";
        }else {
            tag_id = id;
        }
        for(MYTagInfo info : list) {
            boolean selected = TextUtils.equals(tag_id,info.tag_id);
            TextView view = new TextView(this.getContext());
            FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(LayoutParams.WRAP_CONTENT, this.tagHeight);
            view.setPadding(tagPadding, 0, tagPadding, 0);
            view.setLayoutParams(layoutParams);
            view.setTextSize(12);
            // Only in single-select mode is the matching chip highlighted and remembered; other
            // chips get a selector that highlights the text when pressed or selected and otherwise
            // uses one color for positive == 1 and another for the rest.
            if (selected && singleSelect){
                selectedView = view;
                view.setTextColor(0xfffa4b9b);
                view.setBackgroundResource(R.drawable.reputation_press_bg);
            }else {
                view.setBackgroundResource(R.drawable.reputation_key_bg_selector);
                int color = info.positive == 1 ? 0xff1a1a1a : 0xff999999;
                ColorStateList colorStateList = new ColorStateList(
                        new int[][]{{android.R.attr.state_pressed}, {android.R.attr.state_selected}, {android.R.attr.state_enabled}},
                        new int[]{0xfffa4b9b, 0xfffa4b9b, color}
                );
                view.setTextColor(colorStateList);
            }
            view.setGravity(Gravity.CENTER);
            // A count of 0 shows the bare name; e.g. tag_name "A" with count 12 shows A(12).
            view.setText(info.count == 0 ? info.tag_name : String.format("%s(%d)", info.tag_name, info.count));
            view.setTag(info);
            view.setOnClickListener(this);
            keyLayout.addView(view);
        }

        // Overflow is checked only after all chips are added.
        getIsOverMaxLine();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.moreIcon:
                expanded = !expanded;
                keyLayout.setMaxLines(expanded ? 10 : 2);
                if (expanded){
                    moreIcon.setImageResource(R.drawable.reputation_less_icon);
                }else {
                    moreIcon.setImageResource(R.drawable.reputation_more_icon);
                }
                break;
            default:
                if(singleSelect){
                    // The previous chip loses its highlight and the tapped one gains it; tapping
                    // the highlighted chip again leaves it selected.
                    if(selectedView != null && selectedView != v){
                        final MYTagInfo tag = (MYTagInfo) selectedView.getTag();
                        selectedView.setBackgroundResource(R.drawable.reputation_normal_bg);
                        if (tag.positive == 1){
                            selectedView.setTextColor(0xff1a1a1a);
                        }else {
                            selectedView.setTextColor(0xff999999);
                        }
                    }
                    if(selectedView != v){
                        selectedView = (TextView) v;
                        selectedView.setTextColor(0xfffa4b9b);
                        selectedView.setBackgroundResource(R.drawable.reputation_press_bg);
                    }
                }

                // The listener is told about every chip tap, including a repeat tap on the
                // selected chip.
                if (this.keyClickListener != null) {
                    this.keyClickListener.onTagSelected((MYTagInfo) v.getTag());
                }
                break;
        }
    }

    /**
     * Changes the line limit directly, without updating expanded or the icon.
     */
    public void setFlowLayoutLines(int lines) {
        this.keyLayout.setMaxLines(lines);
    }

    public void setKeyClickListener(TagSelectListener l) {
        this.keyClickListener = l;
    }
}
