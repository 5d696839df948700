/*
 * Renders the fragment's items list in a staggered grid. The fragment owns the list, and the
 * callbacks fill it. getItemViewType sorts each item into one of four types, onCreateViewHolder
 * builds the matching item view, and onBindViewHolder casts that view back to bind the item.
 * Publish drafts and the empty marker span every column, while subjects and blog posts take a
 * single column each.
 */
package com.mia.miababy.module.personal.profile;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.ViewGroup;

import com.mia.miababy.api.PublishDraft;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.module.search.CategoryMiYaItemView;
import com.mia.miababy.module.sns.home.MYGroupBlogItemView;

public final class UserSpaceSubjectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These four values must stay distinct, because getItemViewType returns them and both
     * onCreateViewHolder and onBindViewHolder compare against them.
     */
    private final int TYPE_FAILED;

    private final int TYPE_SUBJECT;

    private final int TYPE_EMPTY;

    private final int TYPE_BLOG;

    final UserSpaceSubjectFragment fragment;

    public UserSpaceSubjectAdapter(UserSpaceSubjectFragment fragment){
        this.TYPE_FAILED = 0;
        this.TYPE_SUBJECT = 1;
        this.TYPE_EMPTY = 2;
        this.TYPE_BLOG = 3;
        this.fragment = fragment;
    }

    @Override
    public final int getItemCount() {
        return this.fragment.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // A MYSubject whose type is "blog" maps to 3, and any other MYSubject maps to 1. A
        // PublishDraft maps to 0. Anything else, including EmptySubjectData, maps to 2.
        Object item = this.fragment.items.get(position);
        if (item instanceof MYSubject) {
            if ("blog".equals(((MYSubject)item).type)) {
                return TYPE_BLOG;
            }
            return TYPE_SUBJECT;
        }
        if (item instanceof PublishDraft) {
            return this.TYPE_FAILED;
        } else if (item instanceof EmptySubjectData) {
            return this.TYPE_EMPTY;
        }
        return this.TYPE_EMPTY;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each cast depends on onCreateViewHolder having built the matching view for this type.
        // The empty type binds nothing, because its text and icon are set when it is created.
        final int itemViewType = this.getItemViewType(position);
        if (itemViewType == this.TYPE_SUBJECT) {
            ((CategoryMiYaItemView) holder.itemView).setSubject((MYSubject)this.fragment.items.get(position));
        } else if (itemViewType == this.TYPE_FAILED) {
            final UserSpacePublishFailedItem userSpacePublishFailedItem = (UserSpacePublishFailedItem) holder.itemView;
            // The fragment is set as the delete handler on every bind, before the draft is bound.
            userSpacePublishFailedItem.setDeleteFailedPublish(this.fragment);
            userSpacePublishFailedItem.bind((PublishDraft)this.fragment.items.get(position));
        } else if (itemViewType == this.TYPE_BLOG) {
            ((MYGroupBlogItemView) holder.itemView).bindSubject((MYSubject)this.fragment.items.get(position));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Any type other than failed, empty or blog falls through to the subject view, which
        // covers TYPE_SUBJECT.
        if (viewType == TYPE_FAILED) {
            UserSpacePublishFailedItem itemView = new UserSpacePublishFailedItem(parent.getContext());
            // Full span lets the row cross every grid column.
            StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT, StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);
            layoutParams.setFullSpan(true);
            itemView.setLayoutParams(layoutParams);
            viewHolder = new PublishFailedViewHolder(this, itemView);
        } else if (viewType == TYPE_EMPTY) {
            final UserSpaceEmptyItemView emptyItemView = new UserSpaceEmptyItemView(parent.getContext());
            StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams(StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT, StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);
            lp.setFullSpan(true);
            // The empty message and icon are fixed at creation, so every empty row looks the same.
            emptyItemView.setContent(R.string.personal_user_space_subject_empty, R.drawable.personal_subject_empty_icon);
            emptyItemView.setLayoutParams(lp);
            viewHolder = new SubjectEmptyViewHolder(this, emptyItemView);
        } else if (viewType == this.TYPE_BLOG) {
            // Blog views get no full-span params here, so they take one column, like subject rows.
            viewHolder = new GroupBlogViewHolder(this, new MYGroupBlogItemView(parent.getContext()));
        } else {
            final CategoryMiYaItemView categoryMiYaItemView = new CategoryMiYaItemView(parent.getContext());
            categoryMiYaItemView.setUserSpace(true);
            viewHolder = new CategoryMiYaViewHolder(this, categoryMiYaItemView);
        }
        return viewHolder;
    }
}
