/*
 * Renders the fragment's items list as a vertical topic list. getItemViewType sorts each item,
 * onCreateViewHolder builds a discussion row, an empty-state row or a publish-failed row, and
 * onBindViewHolder binds subjects and drafts. The plain MYData that UserSpaceTopicCallback adds
 * when there are no topics falls into the empty type.
 */
package com.mia.miababy.module.personal.profile;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.mia.miababy.exp.R;
import com.mia.miababy.api.PublishDraft;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.module.sns.discuss.DiscussListItemView;

final class UserSpaceTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The values are 0, 1 and 2. The switch statements below use these numbers as literals, so
     * changing a constant means changing those cases too.
     */
    private final int TYPE_SUBJECT;

    private final int TYPE_EMPTY;

    private final int TYPE_FAILED;

    final UserSpaceTopicFragment fragment;

    UserSpaceTopicAdapter(UserSpaceTopicFragment fragment) {
        this.TYPE_SUBJECT = 0;
        this.TYPE_EMPTY = 1;
        this.TYPE_FAILED = 2;
        this.fragment = fragment;
    }

    @Override
    public final int getItemViewType(int position) {
        // A MYSubject maps to 0 and a PublishDraft maps to 2. Anything else, such as the MYData
        // placeholder, maps to 1.
        if (this.fragment.items.get(position) instanceof MYSubject) {
            return this.TYPE_SUBJECT;
        } else if (this.fragment.items.get(position) instanceof PublishDraft) {
            return this.TYPE_FAILED;
        }
        return this.TYPE_EMPTY;
    }

    @Override
    public final int getItemCount() {
        return this.fragment.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Empty rows (type 1) bind nothing, because their content is set when they are created.
        DiscussListItemView itemView;
        switch (this.getItemViewType(position)) {
            case 0: {
                itemView = (DiscussListItemView) holder.itemView;
                //userSpace不需要显示第一个item的分割线
                itemView.setTopLineVisible(position != 0);
                itemView.bindSubject((MYSubject)this.fragment.items.get(position));
                break;
            }
            case 2: {
                ((UserSpacePublishFailedItem) holder.itemView).bind((PublishDraft)this.fragment.items.get(position));
                break;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 0: {
                DiscussListItemView itemView = new DiscussListItemView(this.fragment.getActivity());
                // hideUserLayout is called on every topic row this adapter creates.
                itemView.hideUserLayout();
                viewHolder = new TopicItemViewHolder(this, itemView);
                break;
            }
            case 1: {
                // No layout params are set here, so RecyclerView uses
                // UserSpaceTopicLayoutManager's defaults: full width and wrapped height.
                final UserSpaceEmptyItemView emptyItemView = new UserSpaceEmptyItemView(parent.getContext());
                emptyItemView.setContent(R.string.personal_user_space_topic_empty, R.drawable.personal_topic_empty_icon);
                viewHolder = new TopicEmptyViewHolder(this, emptyItemView);
                break;
            }
            case 2: {
                final UserSpacePublishFailedItem failedItem = new UserSpacePublishFailedItem(this.fragment.getActivity());
                failedItem.setDeleteFailedPublish(this.fragment);
                viewHolder = new TopicPublishFailedViewHolder(this, failedItem);
                break;
            }
        }
        return viewHolder;
    }
}
