/*
 * Inflates one comment row and binds a comment into it. bind fills author, date and text, then
 * picks which of the reply and delete buttons to show from three things: the login state, who owns
 * the subject and who wrote the comment. It then shows a quoted parent comment when one exists.
 * The quote starts collapsed to four lines, and its more link appears only when the text would
 * overflow. ParentMoreClickListener later toggles the quote using the Boolean kept in that link's
 * tag.
 */
package com.mia.miababy.module.sns.detail;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYComment;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.module.sns.home.MYGroupCardUserInfoView;

public final class CardDetailsItemHolder {

    /**
     * Used to resolve dimension resources for the button margins and the overflow estimate.
     */
    Context context;
    View view;
    MYGroupCardUserInfoView userInfoView;
    TextView dateText;
    TextView contentText;
    TextView replyButton;
    TextView deleteButton;
    RelativeLayout hideContainer;
    TextView parentNameText;
    TextView parentContentText;
    /**
     * Its tag holds a Boolean, true while the parent text is expanded; bind resets it to false.
     */
    TextView parentMoreText;

    public CardDetailsItemHolder(Context context) {
        this.context = context;
        // Inflated with no parent, so the layout root's own layout_ attributes are not applied
        // here.
        this.view = LayoutInflater.from(context).inflate(R.layout.card_details_item, null);

        userInfoView = (MYGroupCardUserInfoView) view.findViewById(R.id.card_user_info);
        dateText = (TextView) view.findViewById(R.id.cards_date_out);
        contentText = (TextView) view.findViewById(R.id.cards_content);
        replyButton = (TextView) view.findViewById(R.id.reply);
        deleteButton = (TextView) view.findViewById(R.id.delete);

        hideContainer = (RelativeLayout) view.findViewById(R.id.cards_content_hide);
        parentNameText = (TextView) view.findViewById(R.id.tv_parent_reply_name);
        parentContentText = (TextView) view.findViewById(R.id.tv_parent_reply_content);
        parentMoreText = (TextView) view.findViewById(R.id.tv_parent_reply_more);
    }

    public final void bind(MYSubject subject, MYComment info) {
        userInfoView.bindUser(info.comment_user);
        dateText.setText(info.created);

        contentText.setText(info.comment);
        // 评论权限处理
        if (UserSessionApi.isLoggedIn()) {
            // When logged in but the subject has no user_info, or the comment has no author id,
            // neither button's visibility is changed by this block.
            if (subject.user_info != null) {
                if (UserSessionApi.getCurrentUserId().equals(subject.user_info.id)) { //当前登录用户是园子主人
                    if (info.comment_user != null && info.comment_user.id != null) {
                        if (info.comment_user.id.equals(
                                UserSessionApi.getCurrentUserId())) { // 评论人是登录用户  则展示删除按钮
                            replyButton.setVisibility(View.GONE);
                            deleteButton.setVisibility(View.VISIBLE);
                            // Delete-only case: the delete button is pinned to the right edge with
                            // a size20px right margin, the same params the non-owner branch uses
                            // for an own comment.
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            params.setMargins(0, (int) context.getResources().getDimension(R.dimen.size20px), (int) context.getResources().getDimension(R.dimen.size20px), 0);
                            deleteButton.setLayoutParams(params);
                        } else { // 评论的人不是登录用户，则显示评论和删除按钮
                            // When both buttons show, delete gets the larger size100px right
                            // margin, so it sits further from the right edge than in the
                            // delete-only case.
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            params.setMargins(0, (int) context.getResources().getDimension(R.dimen.size20px), (int) context.getResources().getDimension(R.dimen.size100px), 0);
                            deleteButton.setLayoutParams(params);
                            replyButton.setVisibility(View.VISIBLE);
                            deleteButton.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // 用户评论登录本人 非园子主人登录
                    if (info.comment_user != null && info.comment_user.id != null) {
                        if (info.comment_user.id.equals(
                                UserSessionApi.getCurrentUserId())) { // 评论的人是自己则显示删除按钮
                            replyButton.setVisibility(View.GONE);
                            deleteButton.setVisibility(View.VISIBLE);
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            params.setMargins(0, (int) context.getResources().getDimension(R.dimen.size20px), (int) context.getResources().getDimension(R.dimen.size20px), 0);
                            deleteButton.setLayoutParams(params);
                        } else {
                            // Someone else's comment seen by a non-owner gets reply only; delete
                            // keeps its old params since it is hidden.
                            replyButton.setVisibility(View.VISIBLE);
                            deleteButton.setVisibility(View.GONE);
                        }
                    }
                }
            }
        } else {
            //游客只显示回复按钮
            replyButton.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.GONE);
        }

        // The quote needs a parent author id and a parent comment; otherwise the whole quote block
        // is hidden.
        if (info.parent_user != null && info.parent_user.id != null && info.parent_comment != null) {
            hideContainer.setVisibility(View.VISIBLE);
            // Falls back to username when nickname is null or empty.
            String name = !TextUtils.isEmpty(info.parent_user.nickname) ? info.parent_user.nickname : info.parent_user.username;
            parentNameText.setText(name);
            parentContentText.setText(info.parent_comment.comment.trim());
            parentContentText.setMaxLines(4);

            // A fresh paint at fonts26px is used only to estimate whether the trimmed text fits in
            // four lines.
            TextPaint textPaint = new TextPaint();
            textPaint.setTextSize(context.getResources().getDimension(R.dimen.fonts26px));

            // Four lines are approximated as one line four times the available width: a 1080 px
            // screen with a 160 px inset gives width 920 and a budget of 3680 px.
            int width = DensityUtil.getScreenWidth() - (int) context.getResources().getDimension(R.dimen.size160px);
            int height = width * 4;
            String moreContent = (String) TextUtils.ellipsize(info.parent_comment.comment.trim(), textPaint, height, TextUtils.TruncateAt.END);
            // ellipsize returns the text unchanged when it fits the budget, so equality means no
            // overflow and no more link.
            if (moreContent.equals(info.parent_comment.comment.trim())) {
                parentMoreText.setVisibility(View.GONE);
            } else {
                parentMoreText.setVisibility(View.VISIBLE);
                // Starts collapsed to match setMaxLines(4) above; the click listener reads this
                // tag on each tap.
                parentMoreText.setTag(false);
                parentMoreText.setOnClickListener(new ParentMoreClickListener(CardDetailsItemHolder.this));
            }
        } else {
            hideContainer.setVisibility(View.GONE);
        }
    }
}
