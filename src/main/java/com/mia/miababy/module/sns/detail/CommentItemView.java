/*
 * Shows one comment row with the author, date, text, a reply or delete button, and an optional
 * quoted parent comment. bindComment fills the inflated layout and picks which button shows from
 * the login state and from whether the signed-in user wrote the comment. onClick forwards taps on
 * the row and on both buttons to one CommentClickListener. When the quoted parent runs past four
 * lines it gets a toggle, handled by ParentReplyToggleListener through this view's package-private
 * fields. onClick reads the comment stored by bindComment, so a row must be bound before it can be
 * clicked.
 */
package com.mia.miababy.module.sns.detail;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYComment;
import com.mia.miababy.module.sns.home.MYGroupCardUserInfoView;
import com.mia.miababy.utils.ActivityNavigator;

public final class CommentItemView extends RelativeLayout implements View.OnClickListener {

	private MYGroupCardUserInfoView userInfoView;

	/**
	 * Only receiver of delete and reply taps; onClick does nothing while it is null.
	 */
	private CommentClickListener commentClickListener;

	private MYComment comment;

	private TextView replyText;

	private TextView deleteText;

	private RelativeLayout contentHideLayout;

	private TextView parentReplyName;

    /**
     * Package-private so ParentReplyToggleListener can switch its line limit between four and
     * unlimited.
     */
    TextView parentReplyContent;

    /**
     * Package-private for ParentReplyToggleListener; its tag holds a Boolean, true while the quote
     * is expanded.
     */
    TextView parentReplyMore;

	private TextView contentText;

	private TextView dateText;

	public CommentItemView(Context context) {
		super(context);
		setBackgroundColor(Color.WHITE);
		inflate(this.getContext(), R.layout.card_details_item, this);
		this.userInfoView = (MYGroupCardUserInfoView) this.findViewById(R.id.card_user_info);
		this.dateText = (TextView) this.findViewById(R.id.cards_date_out);
		this.contentText = (TextView) this.findViewById(R.id.cards_content);
		this.replyText = (TextView) this.findViewById(R.id.reply);
		this.deleteText = (TextView) this.findViewById(R.id.delete);
		this.contentHideLayout = (RelativeLayout) this.findViewById(R.id.cards_content_hide);
		this.parentReplyName = (TextView) this.findViewById(R.id.tv_parent_reply_name);
		this.parentReplyContent = (TextView) this.findViewById(R.id.tv_parent_reply_content);
		this.parentReplyMore = (TextView) this.findViewById(R.id.tv_parent_reply_more);

		userInfoView.markBound();
		// The row and both buttons share this one handler, and onClick tells them apart by
		// comparing the view.
		this.replyText.setOnClickListener(this);
		this.deleteText.setOnClickListener(this);
		this.setOnClickListener(this);
	}

	/**
	 * When host_id is non-empty, a signed-in user sees delete only on their own comments and reply
	 * on everyone else's. The host and non-host branches differ only in the layout params they
	 * set.
	 */
	public final void bindComment(String host_id, MYComment comment) {
		this.comment = comment;
		this.userInfoView.bindUser(comment.comment_user);
		this.dateText.setText(comment.created);
		this.contentText.setText(comment.comment);
        if(UserSessionApi.isLoggedIn()) {
            // With an empty host_id, the buttons keep whatever visibility the layout or an earlier
            // binding of this reused row left.
            if (!TextUtils.isEmpty(host_id)) {
                if (UserSessionApi.getCurrentUserId().equals(host_id)) {
                    // A comment with no author, or an author with no id, leaves the buttons as
                    // they were.
                    if(comment.comment_user != null && comment.comment_user.id != null){
						if(comment.comment_user.id.equals(UserSessionApi.getCurrentUserId())){
							this.replyText.setVisibility(View.GONE);
							this.deleteText.setVisibility(View.VISIBLE);
							RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
									RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
							params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
							params.setMargins(0,(int) this.getContext().getResources().getDimension(R.dimen.size46px), (int) this.getContext().getResources().getDimension(R.dimen.size20px), 0);
							this.deleteText.setLayoutParams(params);
						}else{
							RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
									RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
							params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
							params.setMargins(0,(int) this.getContext().getResources().getDimension(R.dimen.size46px), (int) this.getContext().getResources().getDimension(R.dimen.size100px), 0);
							this.deleteText.setLayoutParams(params);
							this.replyText.setVisibility(View.VISIBLE);
							this.deleteText.setVisibility(View.GONE);
						}

                    }
                } else {
					// Gives the same result as the host branch: delete for the author, reply for
					// everyone else.
					if (comment.comment_user != null && comment.comment_user.id != null) {
						if(comment.comment_user.id.equals(UserSessionApi.getCurrentUserId())) {
							this.replyText.setVisibility(View.GONE);
							this.deleteText.setVisibility(View.VISIBLE);
							RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
									RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
							params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
							params.setMargins(0,(int) this.getContext().getResources().getDimension(R.dimen.size46px), (int) this.getContext().getResources().getDimension(R.dimen.size20px), 0);
							this.deleteText.setLayoutParams(params);

						}else{
							this.replyText.setVisibility(View.VISIBLE);
							this.deleteText.setVisibility(View.GONE);
						}
					}
                }
            }
        }else{
			// Logged-out viewers always get reply; tapping it sends them to the login page in
			// onClick.
			this.replyText.setVisibility(View.VISIBLE);
			this.deleteText.setVisibility(View.GONE);
		}


		// The quote shows only when the parent comment and a parent user with an id are all
		// present; otherwise the whole block is hidden.
		if (comment.parent_user != null && comment.parent_user.id != null && comment.parent_comment != null) {
			this.contentHideLayout.setVisibility(View.VISIBLE);
			String commentName = "";
			// Falls back to username when nickname is null or empty.
			if (TextUtils.isEmpty(comment.parent_user.nickname)) {
				commentName = comment.parent_user.username;
			}else {
				commentName = comment.parent_user.nickname;
			}
			this.parentReplyName.setText(commentName);
			this.parentReplyContent.setText(comment.parent_comment.comment.trim());
			// Reset to four lines on every bind so that a reused row starts out collapsed.
			this.parentReplyContent.setMaxLines(4);
			TextPaint paint = new TextPaint();
			float size = this.getContext().getResources().getDimension(R.dimen.fonts26px);
			paint.setTextSize(size);
			// Overflow is estimated by treating four lines as one line four times as wide. If
			// size160px resolves to 160px on a 1080px screen, width is 920 and maxWidth is 3680.
			// TextUtils.ellipsize returns the text unchanged when it fits in that width and a
			// shortened copy when it does not, so any difference means the toggle is needed.
			int width = DensityUtil.getScreenWidth() - (int)this.getContext().getResources().getDimension(R.dimen.size160px);
			int maxWidth = width*4;
			String text = (String) TextUtils.ellipsize(comment.parent_comment.comment.trim(), paint, maxWidth, TextUtils.TruncateAt.END);
			if (text.equals(comment.parent_comment.comment.trim())) {
				this.parentReplyMore.setVisibility(View.GONE);
			}else {
				this.parentReplyMore.setVisibility(View.VISIBLE);
				// false marks the collapsed state that ParentReplyToggleListener reads on the
				// first tap.
				this.parentReplyMore.setTag(false);
				this.parentReplyMore.setOnClickListener(new ParentReplyToggleListener(this));
			}

		}else {
			this.contentHideLayout.setVisibility(View.GONE);
		}
	}

	public final TextView getDeleteExperts() {
		return this.deleteText;
	}

	public final TextView getReplyExperts() {
		return this.replyText;
	}


	@Override
	public final void onClick(View view) {
		// Without a listener every tap is ignored, including the login redirect; a tap on delete
		// calls onDeleteClick with no login check.
		if (this.commentClickListener != null) {
			if (view == this.deleteText) {
				this.commentClickListener.onDeleteClick(this.comment);
			} else if (!UserSessionApi.isLoggedIn()) {//未登录去登录
				ActivityNavigator.openLoginPage(this.getContext());
			}else{
				// Reply and row taps by a signed-in user pass the comment when someone else wrote
				// it and null when it is the user's own. When the author is unknown, nothing
				// fires.
				if (this.comment.comment_user != null && this.comment.comment_user.id != null) {
					if(!this.comment.comment_user.id.equals(UserSessionApi.getCurrentUserId())) {

						this.commentClickListener.onReplyClick(this.comment);
					}else {
						this.commentClickListener.onReplyClick(null);
					}
				}

			}
		}
	}

	/**
	 * Replaces any earlier listener; CommentListAdapter sets it once, when it creates a row.
	 */
	public final void setOnCommentClickListener(CommentClickListener listener) {
		this.commentClickListener = listener;
	}
}
