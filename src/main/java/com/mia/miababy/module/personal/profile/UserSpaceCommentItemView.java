/*
 * Shows one row of a user's comment list: the comment text, time, praise count and reply count,
 * plus a box with what was commented on, either a parent comment or a subject. bindComment stores
 * the comment and fills the views, and onClick then works from that stored comment, so a row must
 * be bound before it is clicked. A praise click sends a request through GroupApi. Its
 * PraiseCallback updates this row's comment and calls refreshPraise.
 */
package com.mia.miababy.module.personal.profile;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.SpanBuilder;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYComment;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.utils.ActivityNavigator;

public final class UserSpaceCommentItemView extends LinearLayout implements View.OnClickListener {
    /**
     * Holds the comment bound last. onClick reads it, and PraiseCallback changes its praise
     * fields.
     */
    MYComment comment;
    private TextView commentText;
    private TextView commentTime;
    private ImageView crownIcon;
    private SimpleDraweeView headerImage;
    private TextView nameAndContent;
    private TextView praiseNum;
    private TextView replyNum;
    private View subjectContainer;

    public UserSpaceCommentItemView(Context context) {
        super(context);
        inflate(getContext(), R.layout.personal_user_space_comment_item, this);
        this.commentText = (TextView) findViewById(R.id.comment);
        this.subjectContainer = findViewById(R.id.subject_container);
        this.headerImage = (SimpleDraweeView) findViewById(R.id.header_image);
        this.headerImage.setOnClickListener(this);
        this.nameAndContent = (TextView) findViewById(R.id.name_and_content);
        this.commentTime = (TextView) findViewById(R.id.comment_time);
        this.replyNum = (TextView) findViewById(R.id.reply_num);
        this.praiseNum = (TextView) findViewById(R.id.praise_num);
        // The row itself receives clicks on the rest of the row; the avatar and the praise count
        // each have their own branch in onClick.
        setOnClickListener(this);
        this.praiseNum.setOnClickListener(this);
        this.crownIcon = (ImageView) findViewById(R.id.crown_icon);
    }

    @Override
    public final void onClick(View view) {
        int i = 0;
        if (view == this.headerImage) {
            // bindComment sets the avatar's tag to the user to open; a null tag means no profile
            // opens.
            MYUser user = (MYUser) this.headerImage.getTag();
            if (user != null) {
                ActivityNavigator.openUserSpace(getContext(), user);
            }
        } else if (view == this.praiseNum) {
            // The praise click toggles the state: an unpraised comment sends 1 and a praised one
            // sends 0. The same value goes to the callback, which stores it.
            if (!this.comment.isPraise()) {
                i = 1;
            }
            GroupApi.praiseComment(this.comment.id, UserSessionApi.getCurrentUserId(), i, new PraiseCallback(this, i));
        } else if (this.comment.parent_comment != null) {
            ActivityNavigator.openSnsDiscussReplyDetail(getContext(), this.comment.parent_comment.id);
        } else if (this.comment.subject != null) {
            // 0: knowledge, 1: topic, anything else opens the generic subject detail
            String type = this.comment.subject.type;
            // The string switch sets i: "blog" gives 2, "topic" gives 1, "knowledge" leaves 0 and
            // any other type gives -1. A blog therefore takes the default branch below.
            switch (type) {
                case "blog":
                    i = 2;
                    break;
                case "topic":
                    i = 1;
                    break;
                case "knowledge":
                    break;
                default:
                    i = -1;
                    break;
            }
            switch (i) {
                case 0:
                    ActivityNavigator.openParentingKnowledgeDetail(getContext(), this.comment.subject.getId());
                    return;
                case 1:
                    ActivityNavigator.openSnsDiscussDetail(getContext(), this.comment.subject.getId());
                    return;
                default:
                    ActivityNavigator.openSubjectDetailById(getContext(), this.comment.subject.getId());
                    return;
            }
        }
    }

    public final void bindComment(MYComment comment) {
        this.comment = comment;
        this.commentText.setText(comment.comment);
        this.commentTime.setText(comment.created);
        refreshPraise();
        // Appending "" turns the int count into text.
        this.replyNum.setText(comment.reply_count + "");
        // The box shows the parent comment when there is one, otherwise the subject. With neither,
        // the box is hidden.
        if (comment.parent_comment != null) {
            this.subjectContainer.setVisibility(View.VISIBLE);
            this.headerImage.setVisibility(View.VISIBLE);
            // Without a parent user the prefix stays empty, so no part of the text is colored.
            String namePrefix = "";
            if (comment.parent_user != null) {
                ImageLoader.displayAvatar(comment.parent_user.icon, this.headerImage);
                namePrefix = comment.parent_user.getName() + ":";
                // Official users get no crown, and the crown is also hidden below when there is no
                // group info.
                this.crownIcon.setVisibility(comment.parent_user.isOfficial() ? View.GONE : View.VISIBLE);
                if (comment.parent_user.group_user_info != null) {
                    this.crownIcon.setImageResource(comment.parent_user.group_user_info.getGroupLevel().smallCrownIcon);
                } else {
                    this.crownIcon.setVisibility(View.GONE);
                }
            } else {
                ImageLoader.displayAvatar("", this.headerImage);
                this.crownIcon.setVisibility(View.GONE);
            }
            String parentComment = comment.parent_comment.comment;
            // Only the first namePrefix.length() characters, the name and colon, are colored
            // 0xFF666666. A 4-character prefix colors characters 0 to 3 and leaves the parent
            // comment text unchanged.
            this.nameAndContent.setText(new SpanBuilder(namePrefix + parentComment, 0, namePrefix.length()).color(0xFF666666).build());
            // The tag is the parent comment's own user, and an avatar click opens it; the avatar
            // image itself comes from parent_user.
            this.headerImage.setTag(comment.parent_comment.comment_user);
            return;
        } else if (comment.subject != null) {
            this.subjectContainer.setVisibility(View.VISIBLE);
            // Knowledge subjects show no avatar and no crown, only the title and text.
            if (comment.subject.isKnowledge()) {
                this.headerImage.setVisibility(View.GONE);
                this.nameAndContent.setText(comment.subject.title + " " + comment.subject.text);
                this.crownIcon.setVisibility(View.GONE);
            } else {
                this.headerImage.setVisibility(View.VISIBLE);
                String namePrefix = "";
                if (comment.subject.user_info != null) {
                    ImageLoader.displayAvatar(comment.subject.user_info.icon, this.headerImage);
                    namePrefix = comment.subject.user_info.getName() + ":";
                    // 8 and 0 are the values of View.GONE and View.VISIBLE.
                    this.crownIcon.setVisibility(comment.subject.user_info.isOfficial() ? 8 : 0);
                    if (comment.subject.user_info.group_user_info != null) {
                        this.crownIcon.setImageResource(comment.subject.user_info.group_user_info.getGroupLevel().smallCrownIcon);
                    } else {
                        this.crownIcon.setVisibility(View.GONE);
                    }
                } else {
                    ImageLoader.displayAvatar("", this.headerImage);
                    this.crownIcon.setVisibility(View.GONE);
                }
                String subjectText = comment.subject.title + " " + comment.subject.text;
                this.nameAndContent.setText(new SpanBuilder(namePrefix + subjectText, 0, namePrefix.length()).color(0xFF666666).build());
            }
            // Knowledge subjects still tag the hidden avatar with the subject's user_info.
            this.headerImage.setTag(comment.subject.user_info);
            return;
        } else {
            // Only the box is hidden; the other views keep the values set by earlier bindings.
            this.subjectContainer.setVisibility(View.GONE);
            return;
        }
    }

    /**
     * Redraws the count and the like icon from the stored comment. It runs on each bind and from
     * PraiseCallback after a successful request.
     */
    final void refreshPraise() {
        this.praiseNum.setText(this.comment.praise_count + "");
        this.praiseNum.setCompoundDrawablesWithIntrinsicBounds(this.comment.isPraise() ? R.drawable.sns_discuss_list_like : R.drawable.sns_discuss_list_unlike, 0, 0, 0);
    }
}
