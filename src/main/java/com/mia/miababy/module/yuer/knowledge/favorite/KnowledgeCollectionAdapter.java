/*
 * Feeds the fragment's shared collections list into a RecyclerView, reading the list and the
 * collect type straight from the fragment instead of keeping its own copy. For a given fragment
 * every row has the same view type: 1 for topics, drawn by a discussion list item, and 2
 * otherwise, drawn by a knowledge item.
 */
package com.mia.miababy.module.yuer.knowledge.favorite;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.mia.miababy.model.MYSubject;
import com.mia.miababy.module.personal.favorite.CollectActivity.CollectType;
import com.mia.miababy.module.sns.discuss.DiscussListItemView;
import com.mia.miababy.module.yuer.knowledge.home.ParentingHomeKnowledgeItem;

final class KnowledgeCollectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final KnowledgeCollectionFragment fragment;

    KnowledgeCollectionAdapter(KnowledgeCollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        return this.fragment.collections.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on the fragment's collect type, never on position, so a list never
        // mixes row kinds and onBindViewHolder can pick its cast from this value alone.
        return this.fragment.collectType == CollectType.TOPIC ? 1 : 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = this.getItemViewType(position);
        MYSubject subject = this.fragment.collections.get(position);
        if (viewType == 1) {
            ((DiscussListItemView) holder.itemView).bindSubject(subject);
        } else {
            ((ParentingHomeKnowledgeItem) holder.itemView).bind(subject);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new TopicViewHolder(this, new DiscussListItemView(this.fragment.getContext()));
        } else {
            return new KnowledgeViewHolder(this, new ParentingHomeKnowledgeItem(this.fragment.getContext()));
        }
    }
}
