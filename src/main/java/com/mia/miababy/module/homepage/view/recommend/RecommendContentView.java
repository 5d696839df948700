/*
 * Shows a content card: the author's avatar, name, badges and intro, plus a title, an optional
 * image and read and praise counts. RecommendCardView.bind fills it through updateContent, which
 * hides the whole card when there is no content_card. Taps on the avatar or the user name open
 * that user's space. Any other tap on the card logs a click event and opens the subject detail
 * page.
 */
package com.mia.miababy.module.homepage.view.recommend;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.ResourceUtils;
import com.mia.commons.widget.MiaTextView;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.HomeContentCardInfo;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.analytics.EventTracker;

public final class RecommendContentView extends RecommendCardView implements View.OnClickListener {

    private HomeContentCardInfo contentCard;
    private SimpleDraweeView avatarView;
    private View crownView;
    private TextView userNameView;
    private TextView userDescView;
    private MiaTextView titleView;
    private SimpleDraweeView imageView;
    private TextView readNumView;
    private TextView praiseView;
    private View gapView;

    public RecommendContentView(Context context) {
        super(context);

        inflate(context, R.layout.home_content_item_view, this);

        this.avatarView = (SimpleDraweeView) this.findViewById(R.id.content_card_user_icon);
        this.crownView = this.findViewById(R.id.crownIcon);
        this.userNameView = (TextView) this.findViewById(R.id.content_card_user_name);
        this.userDescView = (TextView) this.findViewById(R.id.content_card_user_desc);
        this.titleView = (MiaTextView) this.findViewById(R.id.content_card_name);
        this.imageView = (SimpleDraweeView) this.findViewById(R.id.content_image_view);
        this.readNumView = (TextView) this.findViewById(R.id.content_read_num_view);
        this.praiseView = (TextView) this.findViewById(R.id.content_praise_view);
        this.gapView = this.findViewById(R.id.content_gap_view);
        // The root, the avatar and the user name share this one listener, and onClick separates
        // them by view id.
        this.setOnClickListener(this);
        this.avatarView.setOnClickListener(this);
        this.userNameView.setOnClickListener(this);
    }

    @Override
    protected final void updateContent() {
        // Unlike the brand and promotion cards, this card hides itself when its data is missing.
        // It is made visible again on the next bind, so a reused view can come back.
        this.contentCard = this.cardInfo.content_card;
        if ((this.contentCard == null)) {
            this.setVisibility(GONE);
            return;

        } else {
            this.setVisibility(VISIBLE);
        }

        // The title is hidden when the name is empty, and the text is set either way.
        this.titleView.setVisibility(TextUtils.isEmpty(contentCard.name) ? GONE : VISIBLE);
        this.titleView.setText(contentCard.name);

        // The image is shown only when there is a non-empty URL. Its aspect ratio is set from the
        // same image data so the view can size itself.
        if (contentCard.image != null && !TextUtils.isEmpty(contentCard.image.getUrl())) {
            this.imageView.setVisibility(VISIBLE);
            ImageLoader.loadImage(contentCard.image.getUrl(), imageView);
            this.imageView.setAspectRatio(contentCard.image.getAspectRatio());
        } else {
            this.imageView.setVisibility(GONE);
        }

        // When user_info is null, the avatar, name, badge and intro keep the values from the
        // previous bind.
        MYUser userInfo = contentCard.user_info;
        if (userInfo != null) {
            ImageLoader.loadImage(userInfo.icon, this.avatarView);
            this.userNameView.setText(userInfo.nickname);
            // Official users get the vip icon to the right of their name, and a resource id of 0
            // removes any icon left from an earlier bind.
            int rightDrawable = contentCard.user_info.isOfficial() ? R.drawable.vipicon : 0;
            this.userNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, rightDrawable, 0);
            this.crownView.setVisibility(userInfo.isExpert() ? VISIBLE : GONE);
            // The expert intro line is hidden when doozer_intro is empty.
            this.userDescView.setVisibility(TextUtils.isEmpty(userInfo.doozer_intro) ? GONE : VISIBLE);
            this.userDescView.setText(userInfo.doozer_intro);
        }

        // A count of 0 or less hides its label, but the formatted text is still set.
        this.readNumView.setVisibility(contentCard.read_num <= 0 ? GONE : VISIBLE);
        this.readNumView.setText(ResourceUtils.formatString(R.string.home_content_red_num, contentCard.read_num));

        this.praiseView.setVisibility(contentCard.praise <= 0 ? GONE : VISIBLE);
        this.praiseView.setText(ResourceUtils.formatString(R.string.home_content_praise, contentCard.praise));

        // The separator shows only when both labels show; for example, a read count of 12 with a
        // praise count of 0 hides it.
        this.gapView.setVisibility(contentCard.read_num <= 0 || contentCard.praise <= 0 ? GONE : VISIBLE);
    }

    @Override
    public final void onClick(final View v) {
        // Taps on the avatar and on the user name open the same user space; every other view,
        // which is in practice the card root, falls to default.
        switch (v.getId()) {
            case R.id.content_card_user_icon:
            case R.id.content_card_user_name:
                if (this.contentCard != null && this.contentCard.user_info != null) {
                    ActivityNavigator.openUserSpace(this.getContext(), this.contentCard.user_info);
                }
                break;
            default:
                // contentCard is null when the card was hidden or never bound, so the tap is
                // ignored.
                if (contentCard != null) {
                    // 内容推荐 -> 专题详情
                    EventTracker.onEventHomeOutletClick(this.clickEventId, contentCard.getId(), null,
                            this.cardInfo.rec_info, null, null, this.cardInfo.type);
                    ActivityNavigator.openSubjectDetailById(this.getContext(), contentCard.getId());
                }
                break;
        }
    }
}
