/*
 * Shows one content card from the recommendation feed. The card has a cover image, a title, a
 * text, an author row and a praise count, and a tap opens the content's detail page. The
 * constructor inflates the layout, finds the child views and works out a cap on the image aspect
 * ratio. bindContent overrides the base hook, copies cardInfo.content_card into contentCard and
 * fills the views from it. onClick then reads contentCard for its tracking id and navigation id.
 */
package com.mia.miababy.module.homepage.view.newrecommend;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.HomeContentCardInfo;
import com.mia.miababy.model.MYGroupUserInfo;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.analytics.EventTracker;

/**
 * 内容卡片item view
 */
public class NewRecommendContentItemView extends NewRecommendBaseView implements View.OnClickListener {

    private HomeContentCardInfo contentCard;

    private SimpleDraweeView blogImage;
    private TextView blogTitle;
    private TextView userContent;

    private SimpleDraweeView userHeadImage;
    private ImageView crownImage;
    private ImageView vipImage;
    private TextView userNameView;
    private TextView upTextView;
    private int cardHeight;
    private float maxAspectRatio;

    public NewRecommendContentItemView(Context context) {
        this(context, null);
    }

    public NewRecommendContentItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewRecommendContentItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.home_new_recommend_content_view, this);

        // Fixed card height in pixels. It is also the denominator of the aspect-ratio cap below.
        cardHeight = DensityUtil.dp2px(150f);
        // Cap is half the screen width, less four 5dp gaps, divided by the card height. For
        // example, at density 3 on a 1080px screen: (1080 - 60) / 2 = 510, and 510 / 450 gives
        // about 1.13.
        maxAspectRatio = (float) ((DensityUtil.getScreenWidth() - DensityUtil.dp2px(5f) * 4) / 2) / cardHeight;

        blogImage = (SimpleDraweeView)findViewById(R.id.blogImage);
        blogTitle = (TextView)findViewById(R.id.blogTitle);
        userContent = (TextView)findViewById(R.id.userContent);
        userHeadImage = (SimpleDraweeView)findViewById(R.id.userHeadImage);
        crownImage = (ImageView)findViewById(R.id.crown);
        vipImage = (ImageView)findViewById(R.id.vip);
        userNameView = (TextView)findViewById(R.id.userName);
        upTextView = (TextView)findViewById(R.id.upText);

        this.setOnClickListener(this);
    }

    public void setData(HomeContentCardInfo contentCardInfo) {

    }

    @Override
    protected final void bindContent(){
        super.bindContent();
        if (cardInfo == null || cardInfo.content_card == null) {
            return;
        }
        contentCard = cardInfo.content_card;
        // 图片宽高比不超过上限
        if (contentCard.image.getAspectRatio() > maxAspectRatio) {
            blogImage.setAspectRatio(maxAspectRatio);
        } else {
            blogImage.setAspectRatio(contentCard.image.getAspectRatio());
        }
        ImageLoader.loadImage(contentCard.image.getUrl(), blogImage);
        blogTitle.setText(contentCard.name);
        userContent.setText(contentCard.text);
        // With no author, the name, crown and VIP badge are hidden so a recycled view shows no
        // earlier author.
        if (contentCard.user_info != null){
            ImageLoader.loadImage(contentCard.user_info.icon, userHeadImage);
            userNameView.setVisibility(VISIBLE);
            userNameView.setText(contentCard.user_info.getName());
            crownImage.setVisibility(contentCard.user_info.isExpert() ? VISIBLE : GONE);
            vipImage.setVisibility(contentCard.user_info.isOfficial() ? VISIBLE : GONE);
            if (contentCard.user_info.isExpert()){
                // A throwaway MYGroupUserInfo holds the card's group_level only so getGroupLevel
                // can map it to a crown icon.
                MYGroupUserInfo myGroupUserInfo = new MYGroupUserInfo();
                myGroupUserInfo.group_level = contentCard.group_level;
                crownImage.setImageResource(myGroupUserInfo.getGroupLevel().bigCrownIcon);
            }
        }else {
            userNameView.setVisibility(GONE);
            crownImage.setVisibility(GONE);
            vipImage.setVisibility(GONE);
        }
        // A praise of zero hides the label. The formatted count is still written to it.
        upTextView.setVisibility(contentCard.praise > 0 ? VISIBLE : GONE);
        String string = getContext().getString(R.string.homepage_new_recommend_content, AppUtils.formatCount(contentCard.praise));
        upTextView.setText(string);
    }


    @Override
    public void onClick(View v) {
        // Uses the contentCard stored by bindContent, and the same id serves both tracking and the
        // detail page.
        EventTracker.onEventHomeOutletClick(clickEventId, contentCard.getId(), null, cardInfo.rec_info, null, null, cardInfo.type);
        ActivityNavigator.openSubjectDetailById(getContext(), contentCard.getId());
    }


}
