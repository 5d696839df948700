/*
 * Blog card for a group feed: cover image, title, text, author avatar, name, crown and official
 * badge, plus a like count the user can tap. bindSubject fills all of these from one MYSubject and
 * keeps it for onClick. A tap on the like count sends praise or cancel-praise, and likeInProgress
 * blocks more requests until it is cleared. A tap anywhere else on the card opens the subject
 * detail. updateUpIcon, upView and likeInProgress are package-visible, so other code in the
 * package can change the like display and flag.
 */
package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.utils.UIUtils;
import com.mia.miababy.api.PraiseApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYGroupUserInfo.GroupLevel;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.AppUtils;

public class MYGroupBlogItemView extends LinearLayout implements View.OnClickListener {

    private SimpleDraweeView coverImage;
    private TextView titleView;
    private TextView contentView;

    private SimpleDraweeView userHeadView;
    private ImageView crownView;
    private TextView userNameView;
    TextView upView;

    private MYSubject subject;
    /**
     * Fixed 150dp cover height, converted to pixels once at construction.
     */
    private int imageHeight;
    private float maxAspectRatio;
    boolean likeInProgress;

    public MYGroupBlogItemView(Context context) {
        this(context, null);
    }

    public MYGroupBlogItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MYGroupBlogItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.miyagroup_blog_item, this);
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(R.drawable.bg_category_miya);

        imageHeight = UIUtils.dpToPx(150);
        // Widest allowed cover ratio: half the screen width after four 5dp gaps, divided by the
        // cover height. The division by 2 is integer division, done before the float cast. Example
        // at density 3 on a 1080px screen: (1080 - 4*15) / 2 = 510, and 510 / 450 is about 1.13.
        maxAspectRatio = (float) ((UIUtils.getScreenWidth() - UIUtils.dpToPx(5) * 4) / 2) / imageHeight;

        coverImage = (SimpleDraweeView) findViewById(R.id.blogImage);
        titleView = (TextView) findViewById(R.id.blogTitle);
        contentView = (TextView) findViewById(R.id.userContent);

        userHeadView = (SimpleDraweeView) findViewById(R.id.userHeadImage);
        crownView = (ImageView) findViewById(R.id.crown);
        userNameView = (TextView) findViewById(R.id.userName);
        upView = (TextView) findViewById(R.id.upText);
        upView.setOnClickListener(this);
        setOnClickListener(this);
    }

    void updateUpIcon(boolean fanciedByMe) {
        if (fanciedByMe) {
            upView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.category_up_icon, 0, 0, 0);
        } else {
            upView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.category_unup_icon, 0, 0, 0);
        }
    }

    public final void bindSubject(MYSubject subject) {
        if (subject != null) {
            this.subject = subject;
            titleView.setText(subject.title);
            contentView.setText(this.subject.text);

            // Falls back to smallImageInfos when there is no cover_image; at least one of them
            // must be non-null, since image is dereferenced right away.
            MYImage image = subject.cover_image != null ? subject.cover_image : subject.smallImageInfos;
            // Caps the ratio so wide covers are not shorter than imageHeight. In the example
            // above, a 16:9 cover (1.78) is drawn at 1.13, which gives a 510 by 450 box.
            coverImage.setAspectRatio(image.getAspectRatio() > maxAspectRatio ? maxAspectRatio : image.getAspectRatio());
            ImageLoader.loadImage(image.getUrl(), coverImage);

            if(subject.user_info != null) {
                ImageLoader.loadImage(subject.user_info.icon, userHeadView);
                userNameView.setText(subject.user_info.getName());
            } else {
                // Clears the avatar and name so values from a subject bound earlier to this view
                // do not remain.
                ImageLoader.loadImage(null, userHeadView);
                userNameView.setText(null);
            }

            // A null or zero count shows no text rather than "0"; other counts go through
            // AppUtils.formatCount.
            if (subject.fancied_count != null && subject.fancied_count != 0) {
                upView.setText(AppUtils.formatCount(subject.fancied_count));
            } else {
                upView.setText(null);
            }
            this.updateUpIcon(subject.isFanciedByMe());

            MYUser user = subject.user_info;
            if(user != null) {
                // Users without group info get no crown.
                if (user.group_user_info == null) {
                    crownView.setVisibility(View.GONE);
                } else {
                    GroupLevel level = user.group_user_info.getGroupLevel();
                    // The crown shows only for non-official users whose group level is not 0; the
                    // level also picks the crown image.
                    if (!user.isOfficial() && level.group_level != 0) {
                        crownView.setVisibility(View.VISIBLE);
                        crownView.setImageResource(level.smallCrownIcon);
                    } else {
                        crownView.setVisibility(View.GONE);
                    }
                }

                // Official users get a badge to the right of their name; 0 removes any badge left
                // from earlier.
                userNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, user.isOfficial() ? R.drawable.vipicon : 0, 0);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.upText:
                if (!UserSessionApi.isLoggedIn()) {
                    ActivityNavigator.startLoginActivity(getContext());
                    // A logged-out user is sent to login, and no request is made.
                    return;
                }
                // Stops repeat requests while one is pending. It is set here and cleared by the
                // callback when the request finishes.
                if(!likeInProgress) {
                    likeInProgress = true;
                    // A null fancied_by_me counts as not liked, so the tap sends a praise.
                    if (subject.fancied_by_me != null && subject.fancied_by_me) {
                        PraiseApi.cancelPraise(subject.getId(), new BlogPraiseCallback(this, subject.getId()));
                    } else {
                        PraiseApi.praise(subject.getId(), new BlogPraiseCallback(this, subject.getId()));
                    }
                }
                break;
            default:
                // Any other view with this listener, which here is only the card itself, opens the
                // subject's detail page.
                ActivityNavigator.openSubjectDetailById(getContext(), subject.getId());
                break;
        }
    }
}
