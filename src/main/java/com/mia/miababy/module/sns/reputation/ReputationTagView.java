/*
 * Draws one tag chip for a FlowLayout: a centred 12sp label with fixed height and side padding. It
 * shows the tag name and count, styled as selected or unselected, and sends its own clicks to a
 * TagClickListener along with the bound MYTagInfo. bind must run before any click, because onClick
 * passes the tagInfo stored by the last bind.
 */
package com.mia.miababy.module.sns.reputation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYTagInfo;

public class ReputationTagView extends TextView implements View.OnClickListener {

    private boolean selected;

    public MYTagInfo tagInfo;

    private TagClickListener clickListener;

    private int horizontalPadding;
    private int tagHeight;

    public ReputationTagView(Context context) {
        this(context, null);
    }

    public ReputationTagView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReputationTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        horizontalPadding = DensityUtil.dp2px(8f);
        tagHeight = DensityUtil.dp2px(28f);

        // The width wraps the text and the height is fixed at 28dp.
        FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, tagHeight);
        setPadding(horizontalPadding, 0, horizontalPadding, 0);
        setLayoutParams(params);

        setTextSize(12);
        setGravity(Gravity.CENTER);
        setOnClickListener(this);
    }

    public final void bind(MYTagInfo tag, boolean selected) {
        this.selected = selected;
        tagInfo = tag;
        if (selected) {
            // A selected tag uses one fixed pink text colour and the pressed background, with no
            // state list.
            setTextColor(0xFFFA4B9B);
            setBackgroundResource(R.drawable.reputation_press_new_bg);
        } else {
            setBackgroundResource(R.drawable.reputation_tag_bg_selector);
            // Unselected text is dark when positive is 1 and grey for any other value.
            int color = tagInfo.positive == 1 ? 0xFF1A1A1A : 0xFF999999;
            // States are matched in order, so pressed and selected both turn the text pink, and
            // the enabled entry gives the base colour.
            setTextColor(new ColorStateList(new int[][]{
                    new int[]{android.R.attr.state_pressed},
                    new int[]{android.R.attr.state_selected},
                    new int[]{android.R.attr.state_enabled}
            }, new int[]{0xFFFA4B9B, 0xFFFA4B9B, color}));
        }

        // The selection flag is also written back into the model, so the caller's tag list matches
        // what is drawn.
        tag.isSelected = selected;
        // A zero count shows only the name; a tag with count 12 shows its name followed by (12).
        String text = tag.count == 0 ? tag.tag_name : String.format("%s(%d)", tag.tag_name, tag.count);
        setText(text);
        // The tag id is stored as the view tag, so a chip can be found by its id.
        setTag(tagInfo.tag_id);
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onTagClick(tagInfo);
        }
    }

    public void setTagClickListener(TagClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
