/*
 * Turns the reply-detail activity's shared items list into rows. A MYComment becomes an
 * SNSDiscussReply, a ReplyDetailFooterData becomes a ReplyMoreView footer, and any other item is
 * bound as a ReplyTitleData header. getItemViewType picks the row type from the item's class,
 * onCreateViewHolder builds the matching view, and onBindViewHolder fills it. Every call reads
 * activity.items afresh, so the activity must notify the adapter after changing that list.
 */
package com.mia.miababy.module.sns.discuss;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.mia.miababy.model.MYComment;
import com.mia.miababy.model.MYData;

final class ReplyDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	final SNSDiscussReplyDetailActivity activity;

	ReplyDetailAdapter(SNSDiscussReplyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getItemCount() {
		return this.activity.items.size();
	}

	@Override
	public final int getItemViewType(int position) {
		MYData item = this.activity.items.get(position);
		if (item instanceof MYComment) {
			return 0;
		} else if (item instanceof ReplyDetailFooterData) {
			return 2;
		} else {
			// Type 1 is cast to ReplyTitleData when bound, so items in the list must be comments,
			// footers or ReplyTitleData.
			return 1;
		}
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		int viewType = getItemViewType(position);

		if (viewType == 0) {
			SNSDiscussReply reply = (SNSDiscussReply)holder.itemView;
			// Only the first row gets the praise listener that drives the like button, plus the
			// praise and focus users. Other rows get null because views are recycled, and a view
			// that once showed row 0 would otherwise keep row 0's listener.
			if (position == 0) {
				reply.setReplyPraiseListener(new ReplyDetailPraiseListener(this));
			} else {
				reply.setReplyPraiseListener(null);
			}
			reply.setGoToDetail(false);
			reply.setShowPraiseUser(position == 0);
			reply.setShowFocusUser(position == 0);
			reply.bindComment((MYComment)this.activity.items.get(position));
		} else if (viewType == 1) {
			((ReplyDetailTitleView)holder.itemView).bindData((ReplyTitleData)this.activity.items.get(position));
		}
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		ViewGroup viewGroup;

		if (viewType == 0) {
			viewGroup = new SNSDiscussReply(parent.getContext());
			((SNSDiscussReply)viewGroup).setCommentInterface(this.activity);
		} else if (viewType == 1) {
			viewGroup = new ReplyDetailTitleView(parent.getContext());
		} else {
			viewGroup = new ReplyMoreView(parent.getContext());
			// The footer row gets no background and no binding.
			viewGroup.setBackgroundDrawable(null);
		}

		return new ReplyDetailViewHolder(this, viewGroup);
	}
}
