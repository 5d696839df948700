package com.mia.miababy.module.sns.discuss;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;

/**
 * Header above the replies on the reply detail screen (SNSDiscussReplyDetailActivity), showing the
 * parent comment's reply count. ReplyTitleView is the comment header, with its sort, of the topic
 * and post screens.
 */
public final class ReplyDetailTitleView extends RelativeLayout {
	private TextView replyNumView;
	private MainReplyClickListener mainReplyClickListener;

	public ReplyDetailTitleView(Context context) {
		super(context);
		inflate(this.getContext(), R.layout.sns_discuss_reply_detail_reply_title, this);
		// 15dp padding on the left, top and right, none at the bottom. Width is match_parent and
		// height wrap_content.
		int padding = DensityUtil.dipToPx(15f);
		this.setPadding(padding, padding, padding, 0);
		this.setBackgroundResource(R.color.white);
		this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		this.replyNumView = (TextView)this.findViewById(R.id.reply_num);
	}

	public final void bindData(ReplyTitleData replyTitleData) {
		// Shows the parent comment's reply_count; comment must not be null here.
		this.replyNumView.setText(String.format("回复 %d", replyTitleData.comment.reply_count));
	}

	public final void setMainReplyClickListener(MainReplyClickListener mainReplyClickListener) {
		this.mainReplyClickListener = mainReplyClickListener;
	}
}
