/*
 * Shows the comment fragment's shared items list in a RecyclerView and chooses, for each position,
 * between a comment row and an empty-state row. The fragment owns the list and this adapter only
 * reads it. Item count and types therefore follow whatever the fragment's page callback has added.
 */
package com.mia.miababy.module.personal.profile;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYComment;

final class CommentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type 0 is used for every item that is a MYComment.
     */
    private final int commentViewType = 0;
    final UserSpaceCommentFragment fragment;
    /**
     * View type 1 is used for any other item, such as the placeholder added when the first page
     * comes back empty.
     */
    private final int emptyViewType = 1;

    CommentListAdapter(UserSpaceCommentFragment userSpaceCommentFragment) {
        this.fragment = userSpaceCommentFragment;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (i) {
            case commentViewType:
                return new CommentItemViewHolder(this, new UserSpaceCommentItemView(this.fragment.getActivity()));
            // The empty row gets its message and icon once, here. onBindViewHolder skips this
            // type, so nothing else sets its content.
            case emptyViewType:
                UserSpaceEmptyItemView userSpaceEmptyItemView = new UserSpaceEmptyItemView(viewGroup.getContext());
                userSpaceEmptyItemView.setContent(R.string.personal_user_space_comment_empty, R.drawable.personal_comment_empty_icon);
                return new EmptyItemViewHolder(this, userSpaceEmptyItemView);
            default:
                return viewHolder;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        switch (getItemViewType(i)) {
            case commentViewType:
                ((UserSpaceCommentItemView) viewHolder.itemView).bindComment((MYComment) this.fragment.items.get(i));
                return;
            default:
                return;
        }
    }

    @Override
    public final int getItemCount() {
        return this.fragment.items.size();
    }

    @Override
    public final int getItemViewType(int i) {
        // The item at the position decides its type: a MYData placeholder gives 1 and a MYComment
        // gives 0.
        return this.fragment.items.get(i) instanceof MYComment ? commentViewType : emptyViewType;
    }
}
