/*
 * Shows a horizontal strip of member goods, with a title, built from a MemberTemplateInfo. setData
 * stores the info in templateInfo, which MemberMibeanContextAdapter reads directly, and then
 * refreshes the title and the adapter; with no blocks, the whole section is hidden. The section is
 * also the click listener of the adapter's "more" cell, which opens the full goods page.
 */
package com.mia.miababy.module.personal.member;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.MemberTemplateInfo;
import com.mia.miababy.utils.ActivityNavigator;

public final class MemberMibeanGoodsSectionView extends LinearLayout implements View.OnClickListener {

    private RecyclerView goodsRecyclerView;
    private MemberTemplateTitle titleView;
    private MemberMibeanContextAdapter adapter;
    /**
     * Shared with the adapter, which counts and binds straight from member_context.context_block.
     */
    MemberTemplateInfo templateInfo;

    public MemberMibeanGoodsSectionView(Context context) {
        super(context);

        inflate(this.getContext(), R.layout.member_mibean_goods, this);
        this.setOrientation(VERTICAL);

        this.titleView = (MemberTemplateTitle) this.findViewById(R.id.titleView);
        this.goodsRecyclerView = (RecyclerView) this.findViewById(R.id.goodsRecyclerView);
        this.adapter = new MemberMibeanContextAdapter(this);


        this.goodsRecyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false));
        this.goodsRecyclerView.addItemDecoration(new MemberMibeanGoodsSpaceDecoration(this));
        this.goodsRecyclerView.setAdapter(this.adapter);
    }


    public final void setData(MemberTemplateInfo goodsInfo) {
        // A missing level or an empty block list hides the section and keeps the previous
        // templateInfo.
        if (goodsInfo == null
                || goodsInfo.member_context == null
                || goodsInfo.member_context.context_block == null || goodsInfo.member_context.context_block.isEmpty()) {
            this.setVisibility(GONE);
            return;
        }

        // templateInfo must be set before notifyDataSetChanged, so that the adapter recounts from
        // the new blocks.
        this.templateInfo = goodsInfo;
        this.setVisibility(VISIBLE);
        this.titleView.setData(goodsInfo);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onClick(View v) {
        ActivityNavigator.openMemberMibeanGoods(this.getContext());
    }
}
