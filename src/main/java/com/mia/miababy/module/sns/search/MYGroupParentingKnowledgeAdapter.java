/*
 * Builds the rows of the parenting result list from the fragment's subjects list. When the
 * fragment's showHotKnowledge flag is set, one header row is added at position 0. Type 1 is that
 * header, a search head view with a fixed no-result message. Type 0 is a knowledge item bound to
 * one subject.
 */
package com.mia.miababy.module.sns.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mia.miababy.module.search.SearchResultHeadView;
import com.mia.miababy.module.yuer.knowledge.home.ParentingHomeKnowledgeItem;

final class MYGroupParentingKnowledgeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final MYGroupParentingResultFragment fragment;

    MYGroupParentingKnowledgeAdapter(MYGroupParentingResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getItemCount() {
        // Example: 3 subjects give 4 rows with the header and 3 without it.
        return this.fragment.showHotKnowledge? this.fragment.subjects.size() + 1 : this.fragment.subjects.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return this.fragment.showHotKnowledge && position == 0? 1 : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (this.getItemViewType(position) == 0) {
            ParentingHomeKnowledgeItem itemView = (ParentingHomeKnowledgeItem)holder.itemView;
            if (this.fragment.showHotKnowledge) {
                // Shifts past the header so that row 1 binds subject 0, and setPosition gets the
                // subject index, not the row index.
                position--;
            }

            itemView.bind(this.fragment.subjects.get(position));
            itemView.setPosition(position);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        if (viewType == 1) {
            SearchResultHeadView searchResultHeadView = new SearchResultHeadView(this.fragment.getContext());
            itemView = searchResultHeadView;
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            // The header text is set only here, because onBindViewHolder does nothing for type 1
            // rows.
            searchResultHeadView.setHeadInfo("暂时没有找到相关知识", SearchResultHeadView.HeadType.Knowledge);
        } else {
            itemView = new ParentingHomeKnowledgeItem(this.fragment.getContext());
        }

        return new MYGroupParentingKnowledgeViewHolder(this, itemView);
    }
}
