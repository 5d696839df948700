/*
 * Card that links to a discussion subject. It shows a cover image when one exists, the title, a
 * description, up to three overlapping avatars of commenters and a count of people discussing.
 * bindSubject fills the views and remembers the subject id. Tapping the card goes through
 * OpenDiscussClickListener to openSubject, which opens the detail screen for that id, and each
 * avatar opens its own user's space.
 */
package com.mia.miababy.module.sns.discuss;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.utils.ActivityNavigator;

import java.util.ArrayList;

public final class DiscussEnterItemView extends FrameLayout {
    private int avatarMargin;
    private int avatarSize;

    /**
     * Written by bindSubject and read by openSubject; it stays null until a subject is bound.
     */
    private String subjectId;
    private SimpleDraweeView coverView;
    private TextView titleView;
    private TextView descriptionView;
    private RelativeLayout replyLayout;
    private FrameLayout replyUserLayout;
    private TextView replyNumView;

    public DiscussEnterItemView(Context context) {
        super(context);
        inflate(getContext(), R.layout.sns_discuss_enter_item, this);
        coverView = (SimpleDraweeView) findViewById(R.id.discuss_cover);
        titleView = (TextView)findViewById(R.id.title);
        descriptionView = (TextView)findViewById(R.id.description);
        replyLayout = (RelativeLayout) findViewById(R.id.reply_layout);
        replyUserLayout = (FrameLayout) findViewById(R.id.reply_user);
        replyNumView = (TextView) findViewById(R.id.reply_num);

        // Avatars are 22dp wide but are placed 15dp apart, so neighbours overlap by 7dp.
        avatarMargin = DensityUtil.dpToPx(15f);
        avatarSize = DensityUtil.dpToPx(22f);

        findViewById(R.id.root_view).setOnClickListener(new OpenDiscussClickListener(this));

        // Runs on every layout pass, not just once. When the title wraps to exactly two lines the
        // description is hidden; otherwise it is shown.
        titleView.getViewTreeObserver().addOnGlobalLayoutListener(
                () -> descriptionView.setVisibility(titleView.getLineCount() == 2 ? View.GONE : View.VISIBLE)
        );
    }

    public final void bindSubject(MYSubject data) {
        if(data == null) return;
        subjectId = data.id;

        // The cover is hidden when the subject has no image URL.
        if(TextUtils.isEmpty(data.getImageUrl())) {
            coverView.setVisibility(View.GONE);
        }
        else {
            coverView.setVisibility(View.VISIBLE);
            ImageLoader.load(data.getImageUrl(), coverView);
        }

        titleView.setText(data.title);
        descriptionView.setText(data.text);

        ArrayList<MYUser> userList = data.comment_user_list;
        if(userList == null || userList.isEmpty()) {
            replyUserLayout.setVisibility(View.GONE);
        }
        else {
            replyUserLayout.setVisibility(View.VISIBLE);
            // Removes avatars left from an earlier bind, since the same view can be bound again.
            replyUserLayout.removeAllViews();
            // Index of the last avatar to show, capped at 2 so at most three appear. For example,
            // five users give 2 and one user gives 0.
            int showLength = Math.min(2, userList.size() - 1);
            // Walks backwards so the first user is added last and is drawn on top of the others.
            for(int i = showLength; i >= 0; i--) {
                MYUser item = userList.get(i);

                SimpleDraweeView avatarView = new SimpleDraweeView(getContext());
                avatarView.setOnClickListener(new UserAvatarClickListener(this, item));
                avatarView.getHierarchy().setPlaceholderImage(R.drawable.default_header);
                RoundingParams roundingParams = new RoundingParams();
                roundingParams.setBorder(Color.WHITE, DensityUtil.dpToPx(0.5f));
                roundingParams.setRoundAsCircle(true);
                avatarView.getHierarchy().setRoundingParams(roundingParams);

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(avatarSize, avatarSize);
                layoutParams.gravity = Gravity.RIGHT;
                // Right gravity plus a growing right margin places avatars from right to left.
                // With showLength 2, user 2 gets 0dp, user 1 gets 15dp and user 0 gets 30dp, so
                // user 0 ends up leftmost.
                layoutParams.rightMargin = avatarMargin * (showLength - i);
                replyUserLayout.addView(avatarView, layoutParams);

                ImageLoader.load(item.icon, avatarView);
            }
        }

        // A count of 0 is shown as 1.
        int comment_user_count = data.comment_user_count == 0 ? 1 : data.comment_user_count;
        String replayText = String.format("%d位妈妈正在讨论", comment_user_count);
        replyNumView.setText(replayText);
    }

    final void openSubject() {
        ActivityNavigator.openSnsDiscussDetail(getContext(), subjectId);
    }
}
