/*
 * Feeds the horizontal goods strip of MemberMibeanGoodsSectionView. It reads the blocks straight
 * from the section's templateInfo on every call and keeps no copy of its own. Positions 0–9 are
 * goods cells. Position 10 exists only when there are ten or more blocks; it is an inflated "more"
 * view, and its click is handled by the section view.
 */
package com.mia.miababy.module.personal.member;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.MemberContextBlock;

final class MemberMibeanContextAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final MemberMibeanGoodsSectionView parent;

    MemberMibeanContextAdapter(MemberMibeanGoodsSectionView goodsSectionView) {
        this.parent = goodsSectionView;
    }

    // from ten goods on, a "more" entry follows them
    @Override
    public final int getItemCount() {
        int count = this.parent.templateInfo.member_context.context_block.size();
        // Example: 12 blocks give 11 items, and blocks 10 and 11 are not shown; exactly 10 blocks
        // also give 11; 7 blocks give 7.
        return count >= 10 ? 11 : count;
    }

    @Override
    public final int getItemViewType(int position) {
        return position < 10 ? 0 : 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            MemberContextBlock item = this.parent.templateInfo.member_context.context_block.get(position);
            ((MemberMibeanGoodsSmallItemView)holder.itemView).bind(item);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == 0) {
            view = new MemberMibeanGoodsSmallItemView(this.parent.getContext());
        } else {
            view = View.inflate(parent.getContext(), R.layout.member_mibean_goods_more, null);
            view.setOnClickListener(this.parent);
        }
        return new ContextViewHolder(this, view);
    }
}
