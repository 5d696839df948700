/*
 * Renders one group post as a feed card and handles every tap on it. bindSubject copies a
 * MYSubject into the inflated child views, reading the display flags set earlier through the
 * setters. It keeps the subject for onClick, which routes by the tapped view's id to topics,
 * follow, praise, collect, download, the trial center or the post detail. Sharing takes two steps:
 * onClick shows a progress dialog and starts an image preload with this view as the
 * PosterLoadListener, then onAllLoaded or onLoadFailed dismisses that dialog. The host Context
 * must be a BaseActivity, because the progress calls cast it.
 */
package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.api.PraiseApi;
import com.mia.miababy.api.UserProfileApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYLabel;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.SubjectClickParam;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.plus.material.PlusMaterialDownloadDialog;
import com.mia.miababy.module.plus.material.PlusMaterialSharePosterDialog;
import com.mia.miababy.module.plus.material.PlusMaterialSharePosterView;
import com.mia.miababy.module.plus.material.PosterLoadListener;
import com.mia.miababy.uiwidget.MYSlideImageView;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.analytics.EventTracker;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.util.NetworkUtil;

import java.util.ArrayList;

public class MYGroupCardItemView extends LinearLayout implements View.OnClickListener, PosterLoadListener {
    /**
     * Optional analytics parameter; when it is null, a tap on the card still opens the detail page
     * but sends no event.
     */
    private SubjectClickParam clickParam;
    /**
     * The display flags are read only inside bindSubject, so a setter call takes effect at the
     * next bind, not on what is already shown.
     */
    private boolean showRating;
    private boolean showPraise;
    private boolean showReputationGoods;
    private boolean showChoiceness;

    /**
     * When true and the subject has a title, the title gets its own view and the content has no
     * line limit; otherwise the title is folded into the content text.
     */
    private boolean titleOnly;
    MYGroupCardUserInfoView userInfoView;
    private FlowLayout tagLayout;
    private RelativeLayout praiseLayout;
    private TextView commentNumView;
    private View downloadSeparator;
    private LinearLayout materialLayout;
    private FrameLayout shareLayout;
    FrameLayout collectLayout;
    TextView collectTextView;
    private TextView titleView;
    private TextView contentView;
    private ImageView praiseIcon;
    TextView praiseNumView;
    private MYGroupCardItemImage cardImageView;
    private MYSlideImageView slideView;

//    产品试用
    private TextView trialFindMoreView;
    //	点赞处理标记位，避免多次点击
    boolean praising;
    //	关注处理标记位，避免多次点击
    boolean concerning;
    private FrameLayout downloadLayout;

    /**
     * Assigned by bindSubject; every click branch and both poster callbacks read it, so the card
     * must be bound before it can be tapped.
     */
    MYSubject subject;

    public MYGroupCardItemView(Context context) {
        this(context, null);
    }

    public MYGroupCardItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Defaults: rating, praise bar and related goods are shown, and the choiceness badge mode
        // is off.
        showRating = true;
        showPraise = true;
        showReputationGoods = true;
        showChoiceness = false;


        // The layout is inflated into this view first, because every findViewById below depends on
        // it.
        LayoutInflater.from(this.getContext()).inflate(R.layout.miagroup_card_item, this);
        this.setOrientation(VERTICAL);
        this.setBackgroundResource(R.color.white);

        this.userInfoView = (MYGroupCardUserInfoView)findViewById(R.id.userInfo);
        this.userInfoView.concernButton.setOnClickListener(this);
        this.titleView = (TextView)findViewById(R.id.title);
        this.contentView = (TextView)findViewById(R.id.content);
        this.cardImageView = (MYGroupCardItemImage) findViewById(R.id.cardImage);
        this.tagLayout = (FlowLayout)findViewById(R.id.tagFlowLayout);
        // Labels are cut to one row, so surplus tags are not shown even though setLabels still
        // creates them.
        this.tagLayout.setMaxLines(1);

        this.praiseLayout = (RelativeLayout)findViewById(R.id.praiseLayout);
        this.praiseIcon = (ImageView)findViewById(R.id.praiseIcon);
        this.praiseIcon.setOnClickListener(this);
        this.commentNumView = (TextView)findViewById(R.id.commentNum);
        this.praiseNumView = (TextView)findViewById(R.id.praiseNum);

        this.downloadSeparator = findViewById(R.id.downloadSeparateLine);
        this.materialLayout = (LinearLayout)findViewById(R.id.materialLayout);
        this.downloadLayout = (FrameLayout) findViewById(R.id.downLoad);
        this.downloadLayout.setOnClickListener(this);
        this.shareLayout = (FrameLayout)findViewById(R.id.share);
        this.shareLayout.setOnClickListener(this);
        this.collectLayout = (FrameLayout) findViewById(R.id.collect);
        this.collectLayout.setOnClickListener(this);
        this.collectTextView = (TextView)findViewById(R.id.collectText);

        this.slideView = (MYSlideImageView)this.findViewById(R.id.mSlideView);
        this.trialFindMoreView = (TextView)this.findViewById(R.id.trial_findmore_trial_product);
        this.trialFindMoreView.setOnClickListener(this);


        this.slideView.setIndicatorFillColor(0xff222222);
        this.slideView.setLoopSlide(true);
        this.slideView.setStrategy(new CardSlideStrategy(MYGroupCardItemView.this));

        // The card's own taps fall to the default branch of onClick, as do taps on any view whose
        // id matches no case.
        this.setOnClickListener(this);
    }

    /**
     * The pressed state is listed before enabled because ColorStateList uses the first matching
     * state set, and a pressed tag is also enabled. A new list is built on each call.
     */
    public static ColorStateList getTextColor() {
        int [][]states = new int[][]{
                new int[]{android.R.attr.state_pressed},
                new int[]{android.R.attr.state_enabled},
        };
        int []colors = new int[]{
                0xffdc0064,
                DensityUtil.getColor(R.color.app_color),
        };
        return new ColorStateList(states, colors);
    }

    /**
     * Reuses existing tag views by position and creates only the missing ones. For example, with 2
     * existing tags and 3 labels, tags 0 and 1 are retexted and one new tag is added at index 2.
     */
    private void setLabels(ArrayList<MYLabel> labels) {
        if (labels != null && !labels.isEmpty()) {
            this.tagLayout.setVisibility(View.VISIBLE);
            int count = labels.size();
            for (int i = 0; i < count; i++) {
                TextView tag = (TextView) this.tagLayout.getChildAt(i);
                if (tag == null) {
                    // Only tags after the first get a 5dp left gap; a reused view keeps its
                    // original index, so its padding still fits.
                    boolean needLeftSpace = i > 0;
                    tag = new TextView(this.getContext());
                    // Id 100 is the value onClick's first case matches to recognise a tag tap.
                    tag.setId(100);
                    tag.setTextSize(14);
                    tag.setTextColor(getTextColor());
                    if (needLeftSpace) {
                        tag.setPadding(DensityUtil.dp2px(5), 0, 0, 0);
                    }
                    tag.setOnClickListener(this);
                    this.tagLayout.addView(tag);
                }
                // A null label shows as "##" and stores a null tag, which onClick then ignores.
                tag.setText(String.format("#%s#", labels.get(i) == null ? "" : labels.get(i).title));
                tag.setTag(labels.get(i));
            }
            //removing extra tags
            this.tagLayout.removeViews(count, this.tagLayout.getChildCount()-count);
        } else {
            this.tagLayout.removeAllViews();
            this.tagLayout.setVisibility(View.GONE);
        }
    }

    final void setPraiseIcon(Boolean praise){
        // A null praise state is drawn as not praised.
        if (praise == null ? false : praise.booleanValue()) {
            praiseIcon.setImageResource(R.drawable.group_card_praise);
        } else {
            praiseIcon.setImageResource(R.drawable.group_card_no_praise);
        }
    }

    /**
     * Share and download both require a non-empty small_image_url list; otherwise a long toast is
     * shown and nothing starts.
     */
    private boolean checkShareable() {
        if (subject.small_image_url == null || subject.small_image_url.isEmpty()){
            Toast.makeText(this.getContext(), "消息不全无法进行分享", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    @Override
    public final void onAllLoaded() {
        ((BaseActivity) getContext()).dismissProgressLoading();
        if (!NetworkUtil.isNetworkAvailable()){
            AppUtils.showToastRes(R.string.sns_no_network);
            return;
        }

        PlusMaterialSharePosterDialog dialog = new PlusMaterialSharePosterDialog(this.getContext());
        dialog.show();
        // The poster gets the first related item, or null when the subject has no items.
        dialog.bindData(this.subject, subject.items != null && subject.items.size() > 0 ? subject.items.get(0) : null);
    }

    @Override
    public final void onLoadFailed() {
        ((BaseActivity) getContext()).dismissProgressLoading();
        AppUtils.showToastRes(R.string.sns_share_download_failed);
    }

    public final void bindSubject(MYSubject subject) {
        this.subject = subject;

        this.praiseLayout.setVisibility(this.showPraise ? VISIBLE : GONE);

        this.userInfoView.bindUser(subject.user_info);

        // Passing null clears a rating left by an earlier bind when ratings are hidden or there is
        // no score.
        if (this.showRating && subject.item_koubei != null && !TextUtils.isEmpty(subject.item_koubei.score)) {
            this.userInfoView.setRating(subject.item_koubei.score);
        }else{
            this.userInfoView.setRating(null);
        }

        StringBuilder contentStr = new StringBuilder(TextUtils.isEmpty(subject.text) ? "" : subject.text);

        if (!TextUtils.isEmpty(subject.title)) {
            if (!this.titleOnly) {
                this.titleView.setVisibility(View.GONE);
                this.contentView.setMaxLines(5);
                // Each insert goes to index 0, so the pieces are inserted in reverse order: title
                // "A" with text "B" becomes "【A】B".
                contentStr.insert(0, "】");
                contentStr.insert(0, subject.title);
                contentStr.insert(0, "【");
            } else {
                this.contentView.setMaxLines(Integer.MAX_VALUE);
                this.titleView.setVisibility(View.VISIBLE);
                this.titleView.setText(subject.title);
            }
        }else {
            this.titleView.setVisibility(View.GONE);
            this.contentView.setMaxLines(5);
        }

        // The content view is hidden only when both the text and the merged title are empty.
        if (TextUtils.isEmpty(contentStr)) {
            this.contentView.setVisibility(View.GONE);
        }else{
            this.contentView.setVisibility(View.VISIBLE);
            this.contentView.setText(contentStr.toString());
        }

        this.setLabels(subject.group_labels);

        this.cardImageView.setImageUrls(subject.small_image_url);

        // Material actions appear only for plus members on posts with images. The collect
        // selection state is refreshed only in this branch.
        if (UserSessionApi.isPlusMember() && subject.small_image_url != null && !subject.small_image_url.isEmpty()) {
            this.downloadSeparator.setVisibility(VISIBLE);
            this.materialLayout.setVisibility(VISIBLE);
            collectTextView.setSelected(subject.isFollowByMe());
        }else{
            this.downloadSeparator.setVisibility(GONE);
            this.materialLayout.setVisibility(GONE);
        }

        if (this.showReputationGoods && !(this.subject.items == null || this.subject.items.isEmpty())) {
            // Several items get an 86dp slider with no bottom margin; a single item gets 62dp plus
            // a 10dp bottom margin.
            if (this.subject.items.size() > 1) {
                ((MarginLayoutParams)this.slideView.getLayoutParams()).bottomMargin = 0;
                this.slideView.getLayoutParams().height = DensityUtil.dp2px(86);
            } else {
                ((MarginLayoutParams)this.slideView.getLayoutParams()).bottomMargin = DensityUtil.dp2px(10);
                this.slideView.getLayoutParams().height = DensityUtil.dp2px(62);
            }
            this.slideView.setVisibility(VISIBLE);
            this.slideView.setData(this.subject.items);
        } else {
            this.slideView.setVisibility(GONE);
        }


        this.setPraiseIcon(subject.fancied_by_me);
        // Missing counts are shown as "0" rather than left blank.
        this.praiseNumView.setText(subject.fancied_count == null ? "0" : String.valueOf(subject.fancied_count));
        this.commentNumView.setText(subject.comment_count == null ? "0" : String.valueOf(subject.comment_count));
        this.collectTextView.setText("material".equals(this.subject.type) ? "收藏素材" : "收藏帖子");
        // The trial link is shown only for trial reports, and only when choiceness mode is off.
        this.trialFindMoreView.setVisibility(subject.is_trial_report == 1 && !this.showChoiceness ? VISIBLE : GONE);

        boolean isTrial = (subject.is_trial_report == 1);
        boolean isChoiceness = (subject.recommend_icon == 1);
        this.userInfoView.updateTrialIcon(isTrial, this.showChoiceness, isChoiceness);
    }

    @Override
    public void onClick(View view) {
        // Views are told apart by id; tags share the id 100 set in setLabels.
        switch (view.getId()) {
            case 100:
                MYLabel label = (MYLabel) view.getTag();
                if (label != null) {
                    EventTracker.onEventReputationTagClick(label.getId());
                    ActivityNavigator.openTopic(this.getContext(), label.getId());
                }
                break;
            case R.id.share:
                // The spinner is shown before the preload starts; the preload result comes back
                // through onAllLoaded or onLoadFailed.
                if (checkShareable()) {
                    ((BaseActivity)getContext()).showProgressLoading(getContext().getString(R.string.downloading), false);
                    PlusMaterialSharePosterView.preloadImages(this.subject.image_url, MYGroupCardItemView.this);
                }
                break;
            case R.id.collect:
                // Collect is made unclickable before the request is sent, so a repeat tap cannot
                // send a second request.
                collectLayout.setClickable(false);
                if (subject.isFollowByMe()) {
                    GroupApi.cancelCollectGroup(subject.id, new CardFollowCallback(MYGroupCardItemView.this));
                }else {
                    // Collecting or cancelling follows the subject's current isFollowByMe state;
                    // the "2" argument is passed through as it stands.
                    GroupApi.collectGroup(subject.id, "2", new CardFollowCallback(MYGroupCardItemView.this));
                }
                break;
            case R.id.concernUser:
                MYSubject info = this.subject;
                // A logged-out user is sent to login and no request is made.
                if (!UserSessionApi.isLoggedIn()) {
                    ActivityNavigator.openLoginPage(getContext());
                    return;
                }
                if (!concerning) {
                    concerning = true;
                    // Only a relation value of exactly 0 adds a follow; a null or any other value
                    // removes it.
                    if (info.user_info.relation_with_me != null && info.user_info.relation_with_me == 0) {
                        UserProfileApi.addFollow(info.user_info.id, new CardRelationCallback(MYGroupCardItemView.this, info));
                    } else {
                        UserProfileApi.removeFollow(info.user_info.id, new CardRelationCallback(MYGroupCardItemView.this, info));
                    }
                }
                break;
            case R.id.trial_findmore_trial_product:
                ActivityNavigator.openTrialCenter(this.getContext());
                break;
            case R.id.praiseIcon:
                // Praise taps on a subject with status 3 do nothing.
                if (this.subject.status != null && this.subject.status == 3) {
                    return;
                }

                String subjectId = this.subject.id;
                if (!UserSessionApi.isLoggedIn()) {
                    ActivityNavigator.openLoginPage(getContext());
                    return;
                }
                if (!this.praising) {
                    this.praising = true;
                    // A null fancied_by_me counts as not praised, so the tap sends a praise.
                    if (this.subject.fancied_by_me != null && this.subject.fancied_by_me) {
                        PraiseApi.cancelPraise(subjectId, new CardPraiseCallback(MYGroupCardItemView.this, subjectId));
                    } else {
                        PraiseApi.praise(subjectId, new CardPraiseCallback(MYGroupCardItemView.this, subjectId));
                    }
                }
                break;
            case R.id.downLoad:
                if (checkShareable()) {
                    // Unlike share, download checks the network before it opens its dialog.
                    if (!NetworkUtil.isNetworkAvailable()){
                        AppUtils.showToastRes(R.string.sns_no_network);
                        return;
                    }
                    PlusMaterialDownloadDialog dialog = new PlusMaterialDownloadDialog(this.getContext());
                    dialog.show();
                    dialog.setSubject(this.subject);
                }
                break;
            default:
                // The event is tracked only when a click parameter was set; navigation happens
                // either way.
                if(this.clickParam != null){
                    EventTracker.onEventReputationSubjectItemClick(this.subject.getId(), this.clickParam);
                }
                ActivityNavigator.openSubjectDetailById(this.getContext(), this.subject.getId());
                break;
        }
    }

    public void setClickParam(SubjectClickParam clickParam) {
        this.clickParam = clickParam;
    }

    /**
     * This only decides whether the koubei score is passed to the user header.
     */
    public void setShowReputationRating(boolean showRating) {
        this.showRating = showRating;
    }

    public void setShowPraise(boolean showPraise) {
        this.showPraise = showPraise;
    }

    /**
     * Turning this on also hides the trial link and changes how the header draws its trial icon.
     */
    public void setShowChoiceness(boolean showChoiceness) {
        this.showChoiceness = showChoiceness;
    }

    public void setShowReputationGoods(boolean showReputationGoods) {
        this.showReputationGoods = showReputationGoods;
    }
    public void setShowTitleOnly(boolean titleOnly) {
        this.titleOnly = titleOnly;
    }
}
