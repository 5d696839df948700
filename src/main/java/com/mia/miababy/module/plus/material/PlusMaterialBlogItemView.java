/*
 * Shows one MYSubject post as a card: the author's avatar, name, badges and description, the post
 * title, up to two images, and the praise and comment counts. bindSubject fills every view from a
 * subject and keeps it in the subject field, which onClick then reads, so a click before any bind
 * has no subject to use. Taps on the avatar frame or the name open the author's space. A tap on
 * the praise icon sends a praise or cancel request through PraiseApi after a login check. Any
 * other id routed to this listener opens the subject detail.
 */
package com.mia.miababy.module.plus.material;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.image.ImageLoader;
import com.mia.miababy.api.PraiseApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.module.sns.home.MYGroupCardItemImage;
import com.mia.miababy.uiwidget.RatioFrescoImageView;
import com.mia.miababy.utils.ActivityNavigator;

import java.util.ArrayList;

public class PlusMaterialBlogItemView extends LinearLayout implements View.OnClickListener {

    private RelativeLayout userInfoLayout;
    private RatioFrescoImageView headImage;
    private TextView nameText;
    private ImageView crownIcon;
    private TextView userInfoDesc;

    private TextView contentText;
    private MYGroupCardItemImage blogImage;

    private ImageView praiseIcon;
    TextView praiseNumText;
    private TextView commentNumText;

    /**
     * Set to true before a praise request goes out, so further taps send nothing while it stays
     * set. This class never clears it; it is package-visible, like subject and praiseNumText, so
     * code outside the class can reach it.
     */
    boolean praiseInProgress;
    MYSubject subject;
    private FrameLayout headImageLayout;

    public PlusMaterialBlogItemView(Context context) {
        this(context, null);
    }

    public PlusMaterialBlogItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlusMaterialBlogItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflates the card layout with this view as parent, so the findViewById calls below
        // search those children.
        inflate(this.getContext(), R.layout.plus_material_blog_item, this);

        this.userInfoLayout = (RelativeLayout) this.findViewById(R.id.userInfo);
        this.headImageLayout = (FrameLayout) this.findViewById(R.id.headImageLayout);
        this.headImageLayout.setOnClickListener(this);
        this.headImage = (RatioFrescoImageView) this.findViewById(R.id.headImage);
        this.crownIcon = (ImageView) this.findViewById(R.id.crownIcon);
        this.nameText = (TextView) this.findViewById(R.id.name);
        this.nameText.setOnClickListener(this);
        this.userInfoDesc = (TextView) this.findViewById(R.id.user_info_desc);

        this.contentText = (TextView) this.findViewById(R.id.content);

        this.blogImage = (MYGroupCardItemImage) this.findViewById(R.id.blogImage);

        this.praiseNumText = (TextView) this.findViewById(R.id.praiseNum);
        this.commentNumText = (TextView) this.findViewById(R.id.commentNum);

        this.praiseIcon = (ImageView) this.findViewById(R.id.praiseIcon);
        this.praiseIcon.setOnClickListener(this);
    }

    final void setPraiseIcon(Boolean isPraised) {
        // A missing value counts as not praised.
        if(isPraised == null) {
            isPraised = false;
        }
        if (isPraised) {
            this.praiseIcon.setImageResource(R.drawable.group_card_praise);
        } else {
            this.praiseIcon.setImageResource(R.drawable.group_card_no_praise);
        }
    }

    /**
     * A null subject is ignored, leaving the views and the subject field as they were last bound.
     */
    public final void bindSubject(MYSubject subject) {
        if (subject != null) {
            this.subject = subject;
            ImageLoader.load(this.subject.user_info.icon, this.headImage);
            this.nameText.setText(subject.user_info.getName());
            if (!TextUtils.isEmpty(subject.user_info.doozer_intro)) {
                this.userInfoDesc.setText(subject.user_info.doozer_intro);
            } else {
                this.userInfoDesc.setText("星果官方认证，育儿神器挖掘机");
            }

            if (this.subject.user_info.isOfficial()) {
                this.nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.vipicon, 0);
            } else {
                // The badge is cleared explicitly so a view rebound from an official author to
                // another author does not keep it.
                this.nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            this.crownIcon.setVisibility(this.subject.user_info.isExpert() ? VISIBLE : GONE);

            this.contentText.setText(this.subject.title);

            ArrayList blogGroup = new ArrayList<>();
            // Takes at most the first two images and copies them into a new list: five images give
            // two, one gives one, and an empty list gives an empty list.
            if (!this.subject.image_infos.isEmpty()) {
                blogGroup = new ArrayList<>(this.subject.image_infos.subList(0, Math.min(2, subject.image_infos.size())));
            }
            this.blogImage.setImages(blogGroup);
            this.setPraiseIcon(this.subject.fancied_by_me);
            // Null counts are shown as 0.
            this.praiseNumText.setText(subject.fancied_count == null ? "0" : String.valueOf(this.subject.fancied_count));
            this.commentNumText.setText(subject.comment_count == null ? "0" : String.valueOf(this.subject.comment_count));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.name:
            case R.id.headImageLayout:
                ActivityNavigator.openUserSpace(this.getContext(), subject.user_info);
                break;
            case R.id.praiseIcon:
                String subjectID = this.subject.id;
                // A logged-out user is sent to the login page and no request is made.
                if (!UserSessionApi.isLoggedIn()) {
                    ActivityNavigator.openLoginPage(this.getContext());
                } else {
                    if (!this.praiseInProgress) {
                        this.praiseInProgress = true;
                        // The current fancied_by_me decides the request: true cancels the praise,
                        // while false or null sends a new one. Both callbacks get this view and
                        // the subject id read before the branch.
                        if (subject.fancied_by_me != null && subject.fancied_by_me) {
                            PraiseApi.cancelPraise(subjectID, new PraiseCallback(this, subjectID));
                        } else {
                            PraiseApi.praise(subjectID, new PraiseCallback(this, subjectID));
                        }
                    }
                }
                break;
            default:
                ActivityNavigator.openSubjectDetailById(this.getContext(), this.subject.getId());
                break;
        }
    }
}
