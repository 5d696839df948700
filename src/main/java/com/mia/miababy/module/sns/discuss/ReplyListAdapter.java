/*
 * Shows the reply-list activity's items. Each MYComment becomes an SNSDiscussReply row, and any
 * other item, such as the ReplyListEndMarker, becomes a ReplyMoreView footer. Every call reads
 * activity.items, so changes to that list only appear after a notify call.
 */
package com.mia.miababy.module.sns.discuss;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mia.miababy.model.MYComment;

final class ReplyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	final SNSDiscussReplyListActivity activity;

	ReplyListAdapter(SNSDiscussReplyListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getItemCount() {
		return this.activity.items.size();
	}

	@Override
	public final int getItemViewType(int position) {
		if (this.activity.items.get(position) instanceof MYComment) {
			return 0;
		} else {
			return 1;
		}
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Footer rows need no binding because their text is set once, when the view is created.
		if (getItemViewType(position) == 0) {
			((SNSDiscussReply)holder.itemView).bindComment((MYComment)this.activity.items.get(position));
		}
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		FrameLayout frameLayout;

		if (viewType == 0) {
			SNSDiscussReply reply = new SNSDiscussReply(parent.getContext());
			// The activity serves as the comment interface for every reply row it hosts.
			reply.setCommentInterface(this.activity);

			frameLayout = reply;
		} else {
			ReplyMoreView more = new ReplyMoreView(this.activity);
			more.setMoreText("没有更多的评论了~");
			frameLayout = more;
		}

		return new ReplyListViewHolder(this, frameLayout);
	}
}
