/*
 * The layout is built once in the constructor as a vertical stack of a MemberTemplateTitle over a
 * horizontal container. Each setData call shows or hides the section and rebuilds the container
 * with one MemberPlayCouponItemView per context block.
 */
package com.mia.miababy.module.personal.member;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.model.MemberContextBlock;
import com.mia.miababy.model.MemberTemplateInfo;

/**
 * Member template section (type 3): its title over one row of cards, one per context block.
 */
public final class MemberTemplateSectionView extends LinearLayout {

    private MemberTemplateTitle titleView;
    private LinearLayout blockContainer;

    public MemberTemplateSectionView(Context context) {
        super(context);
        this.setOrientation(VERTICAL);
        this.titleView = new MemberTemplateTitle(context);
        this.addView(this.titleView);
        this.blockContainer = new LinearLayout(context);
        // dp2px turns 10dp into pixels, so the side and bottom padding scale with screen density;
        // the top padding is 0.
        int padding = DensityUtil.dp2px(10.0f);
        this.blockContainer.setPadding(padding, 0, padding, padding);
        this.addView(this.blockContainer);
    }

    public final void setData(MemberTemplateInfo info) {
        // Without any context block the section is hidden.
        if (info == null || info.member_context == null
                || info.member_context.context_block == null || info.member_context.context_block.isEmpty()) {
            this.setVisibility(GONE);
            return;
        }
        this.setVisibility(VISIBLE);
        this.titleView.setData(info);
        this.blockContainer.removeAllViews();
        for (MemberContextBlock block : info.member_context.context_block) {
            MemberPlayCouponItemView itemView = new MemberPlayCouponItemView(this.getContext());
            itemView.setData(block);
            // Width 0 with weight 1 shares the row evenly: with three blocks, each card gets a
            // third of the container's inner width.
            this.blockContainer.addView(itemView, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        }
    }
}
