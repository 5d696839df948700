/*
 * One article card in a group feed: cover image, title, summary, and an author row with avatar,
 * name, official badge and expert crown. bind fills it from a MYSubject and sets the inner
 * layout's margins depending on whether the card is the last one. It also keeps the subject, which
 * both click paths read, so bind must have run with a non-null subject before a tap. A tap on the
 * avatar opens the author's space, and a tap anywhere else on the card opens the subject's detail
 * page.
 */
package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.utils.UIUtils;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.utils.ActivityNavigator;

public class MYGroupCardArticleView extends FrameLayout implements View.OnClickListener {

    /**
     * Margins around the inner content: 15dp top and bottom and 20dp at the sides, converted once
     * when the view is built.
     */
    private int verticalPadding = UIUtils.dpToPx(15);
    private int horizontalPadding  = UIUtils.dpToPx(20);

    private LinearLayout contentLayout;
    private SimpleDraweeView coverImage;
    private TextView titleView;
    private TextView descView;

    // 作者信息
    private SimpleDraweeView userIconView;
    private TextView userNameView;
    private ImageView vipIconView;
    private ImageView crownIconView;

    /**
     * Set by bind; onClick reads it without a null check.
     */
    private MYSubject subject;

    public MYGroupCardArticleView(@NonNull Context context) {
        this(context, null);
    }

    public MYGroupCardArticleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MYGroupCardArticleView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(getContext(), R.layout.miyagroup_card_article, this);
        setBackgroundResource(R.color.white);
        contentLayout = (LinearLayout) findViewById(R.id.articleLayout);

        coverImage = (SimpleDraweeView) findViewById(R.id.coverImage);
        titleView = (TextView) findViewById(R.id.title);
        descView = (TextView) findViewById(R.id.desc);

        userIconView = (SimpleDraweeView) findViewById(R.id.userIcon);
        // The avatar has its own listener, so its taps reach the userIcon case instead of the
        // card's default case.
        userIconView.setOnClickListener(this);
        userNameView = (TextView) findViewById(R.id.name);
        vipIconView = (ImageView) findViewById(R.id.vipIcon);
        crownIconView = (ImageView) findViewById(R.id.crownIcon);

        setOnClickListener(this);
    }

    public final void bind(MYSubject subject, boolean last) {
        if (subject != null) {
            // Casts to FrameLayout params, which requires articleLayout's parent in the inflated
            // layout to be a FrameLayout.
            FrameLayout.LayoutParams layoutParams = (LayoutParams) contentLayout.getLayoutParams();
            // The last card has no bottom margin. Example: a middle card gets 15dp above and
            // below, and the last card gets 15dp above and 0 below.
            layoutParams.setMargins(horizontalPadding, verticalPadding, horizontalPadding, last ? 0 : verticalPadding);
            this.subject = subject;

            // Same cover fallback as the blog card, but the ratio is not capped here; one of the
            // two images must be non-null.
            MYImage image = subject.cover_image != null ? subject.cover_image : subject.smallImageInfos;
            coverImage.setAspectRatio(image.getAspectRatio());
            ImageLoader.loadImage(image.getUrl(), coverImage);
            titleView.setText(subject.title);
            descView.setText(subject.text);

            if(subject.user_info != null) {
                ImageLoader.loadImage(subject.user_info.icon, userIconView);
                userNameView.setText(subject.user_info.getName());
            } else {
                // Clears the avatar and name so nothing from a subject bound earlier remains.
                ImageLoader.loadImage(null, userIconView);
                userNameView.setText(null);
            }

            // The crown follows isExpert and the VIP icon follows isOfficial; both are hidden when
            // there is no user info.
            crownIconView.setVisibility(subject.user_info != null && subject.user_info.isExpert() ? View.VISIBLE : View.GONE);
            vipIconView.setVisibility(subject.user_info != null && subject.user_info.isOfficial() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.userIcon:
                // Passes user_info as it stands, which is null for subjects without an author.
                ActivityNavigator.openUserSpace(getContext(), subject.user_info);
                break;
            default:
                ActivityNavigator.openSubjectDetailById(getContext(), subject.getId());
                break;
        }
    }
}
