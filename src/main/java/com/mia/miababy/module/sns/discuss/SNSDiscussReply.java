/*
 * A white card view showing one discussion comment: author avatar, group level crown and label,
 * child sex and age, text, time and floor, praise count, and either up to three nested replies or
 * a prefix naming the user it replies to. The owner sets the display flags through the setters
 * before calling bindComment, which reads them while binding. Text longer than about four lines is
 * cut and ends in an expand link handled by NoUnderlineSpan. The avatar, like, delete, reply and
 * follow buttons call their APIs or the reply listener. A tap elsewhere opens the reply detail
 * when goToDetail is set. Responses arrive through callback objects that receive this view.
 */
package com.mia.miababy.module.sns.discuss;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.api.CommentApi;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.api.UserProfileApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYComment;
import com.mia.miababy.model.MYGroupUserInfo;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.ActivityNavigator;

import java.util.ArrayList;

public final class SNSDiscussReply extends FrameLayout implements View.OnClickListener{

	/**
	 * Whole comment text, including the reply prefix span when there is a reply user.
	 * NoUnderlineSpan puts this back into contentText when the expand link is tapped.
	 */
	SpannableString fullContent;

    private boolean showSeparateLine = true;
    boolean showPraiseUser;
    private boolean showFocusUser;

	/**
	 * When false, a tap on the card outside its buttons does nothing instead of opening the reply
	 * detail.
	 */
	private boolean goToDetail = true;

    MYComment comment;
    CommentActionListener commentInterface;
    PraiseStateListener praiseListener;
    private MYAlertDialog deleteDialog;

	private int contentWidth;
	/**
	 * Number of glyphs as wide as 中 that fit in contentWidth; collapsedLength counts every char as
	 * one such glyph. Example: a 300 px width and a 15 px glyph give 20.
	 */
	private int maxCharsPerLine;

	private SimpleDraweeView userIcon;
	private ImageView crownIcon;
	private TextView userName;
	private TextView levelName;
	private TextView ownerTag;
	private TextView userState;
	TextView focusButton;
	private TextView deleteButton;
	TextView contentText;

	private LinearLayout replyLayout;
	private TextView createTime;
	TextView replyButton;
	TextView likeNum;

	View separateLine;
	RelativeLayout praiseListLayout;
	private FrameLayout userIconLayout;
	private TextView praiseNum;
	private int praiseIconSize;
	private int praiseIconMargin;

    public SNSDiscussReply(@NonNull Context context) {
        super(context);

        inflate(getContext(), R.layout.sns_discuss_reply, this);
        int padding = DensityUtil.dpToPx(15f);

		// Screen width less 70 dp, used as an estimate of the text width for line counting instead
		// of the laid-out width of contentText.
		this.contentWidth = DensityUtil.getScreenWidth() - DensityUtil.dpToPx(70f);
		this.setPadding(padding, DensityUtil.dpToPx(7f), padding, 0);
		this.setBackgroundResource(R.color.white);

		this.userIcon = (SimpleDraweeView)this.findViewById(R.id.user_icon);
		this.userIcon.setOnClickListener(this);
		this.crownIcon = (ImageView)this.findViewById(R.id.crown_icon);
		this.userName = (TextView)this.findViewById(R.id.user_name);
		this.levelName = (TextView)this.findViewById(R.id.level_name);
		this.ownerTag = (TextView)this.findViewById(R.id.owner);
		this.userState = (TextView)this.findViewById(R.id.user_state);

		this.focusButton = (TextView)this.findViewById(R.id.focus);
		this.focusButton.setOnClickListener(this);
		this.deleteButton = (TextView)this.findViewById(R.id.delete);
		this.deleteButton.setOnClickListener(this);

		this.contentText = (TextView)this.findViewById(R.id.content);
		Paint paint = this.contentText.getPaint();
		// The cast drops the fraction of the glyph width, so 15.6 px counts as 15 and slightly
		// more chars fit per line.
		maxCharsPerLine = this.contentWidth / (int) paint.measureText("中");
		// setMovementMethod turns the view focusable and clickable, so the next three calls turn
		// that off again. Spans still react to taps, and other taps reach the card.
		this.contentText.setMovementMethod(SpanMovementMethod.getInstance());
		contentText.setFocusable(false);
		contentText.setClickable(false);
		contentText.setLongClickable(false);

		this.replyLayout = (LinearLayout)this.findViewById(R.id.reply_layout);
		this.createTime = (TextView)this.findViewById(R.id.create_time);
		this.replyButton = (TextView)this.findViewById(R.id.reply);
		this.replyButton.setOnClickListener(this);
		this.likeNum = (TextView)this.findViewById(R.id.like_num);
		this.likeNum.setOnClickListener(this);

		this.separateLine = this.findViewById(R.id.separate_line);
		this.praiseListLayout = (RelativeLayout)this.findViewById(R.id.praise_list_layout);
		this.userIconLayout = (FrameLayout)this.findViewById(R.id.user_icon_layout);
		this.praiseNum = (TextView)findViewById(R.id.praise_num);

		// Size of each praise avatar, and the horizontal step between overlapping avatars.
		praiseIconSize = DensityUtil.dpToPx(22f);
		praiseIconMargin = DensityUtil.dpToPx(17f);

		this.setOnClickListener(this);
    }

	@SuppressLint("NewApi")
	public final void bindComment(MYComment comment) {
        if (comment == null || comment.comment_user == null) {
            return;
        }
		// A different comment starts collapsed at four lines. Rebinding the same object keeps the
		// current limit, so expanded text stays expanded.
		if (this.comment == null || this.comment != comment) {
			this.contentText.setMaxLines(4);
		}
        this.comment = comment;

		this.ownerTag.setVisibility(comment.landlord_status == 1? VISIBLE: GONE);

		ImageLoader.displayImage(comment.comment_user.icon, this.userIcon);
		this.userName.setText(comment.comment_user.getName());

		MYUser commentUser = comment.comment_user;
		if (commentUser.group_user_info == null) {
			this.crownIcon.setVisibility(GONE);
			this.levelName.setVisibility(GONE);
		}else{
			MYGroupUserInfo.GroupLevel groupLevel = commentUser.group_user_info.getGroupLevel();
			// Level 0 hides the crown and label, the same as missing group info.
			if (groupLevel.group_level == 0) {
				this.crownIcon.setVisibility(GONE);
				this.levelName.setVisibility(GONE);
			}else{
				this.crownIcon.setVisibility(VISIBLE);
				this.levelName.setVisibility(VISIBLE);

				this.crownIcon.setImageResource(groupLevel.smallCrownIcon);
				this.levelName.setText(groupLevel.levelName);
				this.levelName.setTextColor(groupLevel.textColor);
				this.levelName.setBackgroundDrawable(groupLevel.textBgDrawable);
			}
		}

		String childSex = comment.comment_user.getChildSexString();
		String childAge = comment.comment_user.getChildAge();
		// Builds "sex age". The space follows only a non-empty sex, so an age alone shows as just
		// the age, and a sex alone keeps a trailing space.
		StringBuffer stringBuffer = new StringBuffer();
		if(!TextUtils.isEmpty(childSex)) {
			stringBuffer.append(childSex);
		}
		if(stringBuffer.length() > 0){
			stringBuffer.append(" ");
		}
		if(!TextUtils.isEmpty(childAge)) {
			stringBuffer.append(childAge);
		}
		this.userState.setText(stringBuffer);

		this.contentText.setText(comment.comment);

		// created must not be null, because the StringBuilder(String) constructor throws on null.
		// floor is added after a space only when it is non-empty.
		StringBuilder builder = new StringBuilder(comment.created);
		if (!TextUtils.isEmpty(comment.floor)) {
			builder.append(" ");
			builder.append(comment.floor);
		}
		this.createTime.setText(builder);

		this.likeNum.setText(String.valueOf(comment.praise_count));
		// The separator may be turned visible again below when praise users are shown.
		this.separateLine.setVisibility(showSeparateLine? VISIBLE: GONE);

		this.fullContent = new SpannableString(comment.comment);

		// A comment with a reply user is shown as a direct reply: nested replies are hidden, and
		// the text is prefixed with 回复, the name and a colon.
		if (comment.reply_user == null) {
			this.showChildComments(comment.child_comment_list);
		}else{
			MYUser user = comment.reply_user;
			String replyContent = comment.comment;
			this.replyLayout.setVisibility(GONE);
			StringBuffer sb = new StringBuffer().append("回复").append(user.getName()).append(":").append(replyContent);
			SpannableString content = new SpannableString(sb);
			// The span starts at index 2, just after the two chars 回复, and ends at 3 + name
			// length, so it covers the name and the colon. Example: name Ann gives span 2 to 6,
			// over "Ann:".
			content.setSpan(new NoUnderlineSpan(this, buildPersonalSpaceUrl(user.id)), 2, 3 + user.getName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			this.fullContent = content;
		}

		SpannableString content = this.fullContent;

		// Only the four-line state is measured and cut. After the expand link raises the limit,
		// the full text is set unchanged.
		if (contentText.getMaxLines() == 4) {
			Paint paint = contentText.getPaint();
			// Measures each paragraph as one line and divides by the content width, rounding up.
			// So it cuts whenever the text needs more than four lines.
			int lines = 0;
			for (String paragraph : content.toString().split("\n", -1)) {
				lines += Math.max(1, (int)Math.ceil(paint.measureText(paragraph) / this.contentWidth));
			}
			// Example: paragraphs 1.5 and 3.2 widths long count 2 + 4 = 6 lines, so the text is
			// cut.
			if (lines > 4) {
				StringBuffer sb = new StringBuffer(content.toString().subSequence(0, collapsedLength(content.toString())));
				sb.append("...全部>");
				content = new SpannableString(sb);
				// The span covers the last three chars, 全部>. Its null URL makes a tap expand the
				// text instead of navigating.
				content.setSpan(new NoUnderlineSpan(this, null), sb.length() - 3, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		this.contentText.setText(content);

		// Praise users force the separator visible; showPraiseUsers hides it again when the list
		// is empty.
		if (showPraiseUser) {
			this.separateLine.setVisibility(VISIBLE);
			this.praiseListLayout.setVisibility(VISIBLE);
			this.showPraiseUsers(comment.praise_users);
		}else{
			this.praiseListLayout.setVisibility(GONE);
		}

		// The user's own comments get the delete button and never the follow button. The follow
		// state is refreshed only for other users' comments.
		boolean deleteVisible = UserSessionApi.isCurrentUser(this.comment.user_id);
		this.deleteButton.setVisibility(deleteVisible? VISIBLE: GONE);
		boolean focusVisible = !deleteVisible && showFocusUser;
		this.focusButton.setVisibility(focusVisible? VISIBLE: GONE);

		if (!deleteVisible) {
			this.updateFocusButton(this.comment.comment_user.isFocusHim());
		}
		// current_user_praise equal to 1 shows the liked icon; any other value shows the unliked
		// one.
		this.updateLikeButton(this.comment.current_user_praise == 1);
    }

	private void showChildComments(ArrayList<MYComment> comments) {
        if (comments == null || comments.isEmpty()) {
			this.replyLayout.setVisibility(GONE);
			return;
        }

        // Clears reply views left from an earlier bind, since this card can be rebound.
        this.replyLayout.removeAllViews();
		this.replyLayout.setVisibility(VISIBLE);
        // Only the first three entries are considered. A null entry is skipped without taking a
        // later one in its place, so fewer than three may appear.
        int count = Math.min(3, comments.size());
        for (int i = 0; i < count; i++) {
			if (comments.get(i) == null) {
				continue;
			}

			TextView textView = new TextView(getContext());
			textView.setMaxLines(2);
			textView.setEllipsize(TextUtils.TruncateAt.END);
			textView.setMovementMethod(SpanMovementMethod.getInstance());
			textView.setFocusable(false);
			textView.setClickable(false);
			textView.setLongClickable(false);
			textView.setTextSize(13f);
			textView.setTextColor(0xff666666);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.bottomMargin = DensityUtil.dpToPx(10f);
			textView.setLayoutParams(layoutParams);

			MYComment replyComment = comments.get(i);
			String commentUserName = replyComment.comment_user != null? replyComment.comment_user.getName(): "";
			String replyUserName = null;
			// Text is the commenter name, then 回复 and the reply name when present, then a colon
			// and the comment. Without a comment user the name part is empty.
			StringBuffer sb = new StringBuffer(commentUserName);
			if (replyComment.reply_user != null) {
				replyUserName = replyComment.reply_user.getName();
				sb.append("回复"); sb.append(replyUserName);
			}
			sb.append(":"); sb.append(replyComment.comment);
			SpannableString spannableString = new SpannableString(sb);

			if (replyComment.comment_user != null) {
				spannableString.setSpan(new NoUnderlineSpan(this, buildPersonalSpaceUrl(replyComment.comment_user.id)), 0, commentUserName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}

			if (!TextUtils.isEmpty(replyUserName)) {
				// The reply-name span starts after the commenter name and the two chars 回复.
				// Example: Bo replying to Ann gives "Bo回复Ann:…" with spans 0 to 2 and 4 to 7.
				spannableString.setSpan(new NoUnderlineSpan(this, buildPersonalSpaceUrl(replyComment.reply_user.id)), commentUserName.length() + 2, commentUserName.length() + replyUserName.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}

			textView.setText(spannableString);
			this.replyLayout.addView(textView);
        }

		// Uses the parent's reply_count, not the list size. The 全部N条回复> line is added only when
		// that count exceeds three.
		if (this.comment.reply_count > 3) {
			TextView allReply = new TextView(getContext());
			allReply.setTextSize(13f);
			allReply.setTextColor(0xff5a6fa4);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.bottomMargin = DensityUtil.dpToPx(10f);
			allReply.setLayoutParams(layoutParams);
			allReply.setText(String.format("全部%d条回复>", this.comment.reply_count));
			this.replyLayout.addView(allReply);
		}

		this.replyLayout.requestLayout();
    }

	/**
	 * Returns the index where collapsed text ends. Each char counts as one glyph, and each newline
	 * jumps to the start of the next line. The budget is four lines less six slots, which leaves
	 * room for the six chars of ...全部>. Example: with 20 per line the limit is 74, and "ab\ncd"
	 * counts 1, 2, 20, 21, 22.
	 */
	private int collapsedLength(String text) {
		int limit = 4 * maxCharsPerLine - 6;
		int used = 0;
		for (int i = 0; i < text.length(); i++) {
			used = text.charAt(i) == '\n' ? (used / maxCharsPerLine + 1) * maxCharsPerLine : used + 1;
			// The char that overflows is excluded, so the cut keeps chars 0 to i - 1.
			if (used > limit) {
				return i;
			}
		}
		return text.length();
	}

	/**
	 * Builds the app scheme link to a user's personal space, opened through ActivityNavigator when
	 * its span is tapped.
	 */
	private static String buildPersonalSpaceUrl(String userId) {
		return String.format("miyabaobei://personalSpace?user_id=%s&tab=1", userId);
	}

    /**
     * Followed shows plain centered text in grey on the followed background. Not followed adds the
     * follow icon, 7 dp left padding, another text color and left alignment.
     */
    void updateFocusButton(boolean isFocusHim) {
        int left = isFocusHim? 0: R.drawable.sns_discuss_list_follow_icon;
		int padding = isFocusHim? 0: DensityUtil.dpToPx(7f);
        this.focusButton.setText(isFocusHim? "已关注": "关注");
		this.focusButton.setPadding(padding, 0, 0, 0);
        this.focusButton.setCompoundDrawablesWithIntrinsicBounds(left, 0, 0, 0);
        this.focusButton.setBackgroundResource(isFocusHim? R.drawable.sns_discuss_followed_bg: R.drawable.sns_discuss_follow_bg);
        this.focusButton.setTextColor(isFocusHim? 0xff999999: 0xfffa4b9b);
        this.focusButton.setGravity(isFocusHim? Gravity.CENTER: Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }

    void updateLikeButton(boolean isLike) {
        this.likeNum.setCompoundDrawablesWithIntrinsicBounds(isLike? R.drawable.sns_discuss_list_like: R.drawable.sns_discuss_list_unlike, 0, 0, 0);
    }

    /**
     * Draws up to four avatars: count is the last index shown, min(3, size - 1). Avatars are added
     * from that index down, each one margin step further left, so index 0 sits leftmost and on
     * top. Example: five users give count 3, and indices 3 to 0 get right margins of 0, 1, 2 and 3
     * steps.
     */
    void showPraiseUsers(ArrayList<MYUser> dataList) {

        // An empty list also hides the separator that bindComment just made visible.
        if (dataList == null || dataList.isEmpty()) {
			this.separateLine.setVisibility(View.GONE);
			this.praiseListLayout.setVisibility(View.GONE);
            return ;
        }

        this.praiseListLayout.setVisibility(View.VISIBLE);
        this.userIconLayout.removeAllViews();

        int count = Math.min(3, dataList.size() - 1);
        for (int i = count; i >= 0; i--) {
            final MYUser praiseUser = dataList.get(i);
            SimpleDraweeView userIcon = new SimpleDraweeView(getContext());

            userIcon.setOnClickListener(new ReplyUserClickListener(this, praiseUser));
            userIcon.getHierarchy().setPlaceholderImage(R.drawable.default_header);
            RoundingParams roundingParams = new RoundingParams();
            roundingParams.setBorder(Color.WHITE, DensityUtil.dpToPx(0.5f));
            roundingParams.setRoundAsCircle(true);
            userIcon.getHierarchy().setRoundingParams(roundingParams);

            FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(this.praiseIconSize, this.praiseIconSize);
            frameLayoutParams.gravity = Gravity.RIGHT;
            frameLayoutParams.rightMargin = (count - i) * this.praiseIconMargin;
            this.userIconLayout.addView(userIcon, frameLayoutParams);
            ImageLoader.displayImage(praiseUser.icon, userIcon);
        }

        // The label uses the comment's praise_count, not the number of avatars drawn.
        this.praiseNum.setText(String.format("%d人赞过", this.comment.praise_count));
    }

    /**
     * Disables the reply button while the delete request runs, and closes the dialog without
     * waiting for the response.
     */
    final void deleteComment(DialogInterface dialogInterface) {
        String commentId = this.comment.id;
        this.replyButton.setClickable(false);
        CommentApi.deleteComment(commentId, new ReplyActionCallback(this));
        dialogInterface.dismiss();
    }

	@Override
    public final void onClick(View v) {
        Context context = this.getContext();

        switch (v.getId()) {
            case R.id.user_icon:
                ActivityNavigator.openUserSpace(context, this.comment.comment_user);
                break;
            case R.id.like_num:
				// Disabled to block repeat taps while the request runs. The state sent is
				// current_user_praise XOR 1, so 1 becomes 0 and 0 becomes 1.
				this.likeNum.setClickable(false);
				String commentId = this.comment.id;
				String userId = UserSessionApi.getCurrentUserId();
				GroupApi.praiseComment(commentId, userId, this.comment.current_user_praise ^ 1, new ReplyPraiseCallback(this));
                break;
            case R.id.delete:
                // The dialog is built on first use and reused by later delete taps.
                if (this.deleteDialog == null) {
                    this.deleteDialog = new MYAlertDialog(context, "确认删除评论吗？");
					this.deleteDialog.setPositiveButton("确认", new ReplyDeleteDialogListener(this));
					this.deleteDialog.setNegativeButton("不了", DismissDialogListener.DISMISS_LISTENER);
                }
                this.deleteDialog.show();
                break;
            case R.id.reply:
                if (this.commentInterface != null) {
                    this.commentInterface.onCommentReply(this.comment);
                }
                break;
            case R.id.focus:
				// Following needs a login; without one, the login page opens and no request is
				// sent.
				if (!UserSessionApi.isLoggedIn()) {
					ActivityNavigator.openLoginPage(getContext());
					return;
				}

				// Sends the opposite of the current follow state. Both requests use a callback
				// holding this card and the comment bound at tap time.
				if (!comment.comment_user.isFocusHim()) {
					UserProfileApi.addFollow(comment.comment_user.id, new FollowRelationCallback(this, comment));
				}else{
					UserProfileApi.removeFollow(comment.comment_user.id, new FollowRelationCallback(this, comment));
				}
                break;
            default:
				// Reached for the card itself, since the card registers this listener too.
				if (goToDetail) {
					ActivityNavigator.openSnsDiscussReplyDetail(getContext(), this.comment.id);
				}
				break;
        }
    }

    public final void setCommentInterface(CommentActionListener listener) {
        this.commentInterface = listener;
    }

	public final void setGoToDetail(boolean goToDetail) {
		this.goToDetail = goToDetail;
	}

	public final void setReplyPraiseListener(PraiseStateListener listener) {
        this.praiseListener = listener;
    }

    public final void setShowFocusUser(boolean showFocusUser) {
        this.showFocusUser = showFocusUser;
    }

    public final void setShowPraiseUser(boolean showPraiseUser) {
        this.showPraiseUser = showPraiseUser;
    }

    public final void setShowSeparateLine(boolean showSeparateLine) {
        this.showSeparateLine = showSeparateLine;
    }

	/**
	 * Static helper that closes the given dialog.
	 */
	static final void dismissDialog(DialogInterface dialogInterface) {
		dialogInterface.dismiss();
	}
}
