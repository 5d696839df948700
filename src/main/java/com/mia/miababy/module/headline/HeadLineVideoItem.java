/*
 * Renders one video card in the headline feed, with an inline player behind a cover image, a share
 * button and the author's avatar. bind loads a MYSubject into the views and resets the player.
 * Tapping the cover plays or stops the video and asks first when not on Wi-Fi; tapping elsewhere
 * opens the card's detail page. The static playingItem makes playVideo stop the previous item
 * before starting, and onDetachedFromWindow clears it. playState decides through
 * updatePlayerVisibility whether the player or the cover shows, and the full-screen callbacks set
 * skipNextBind so the next bind leaves the running player alone.
 */
package com.mia.miababy.module.headline;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.analytics.utils.NetworkUtil;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.api.HeadlineApi;
import com.mia.miababy.api.QqShareHelper;
import com.mia.miababy.api.WeiboShareApi;
import com.mia.miababy.api.WeixinShareUtils;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.model.MYShareInfo;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.uiwidget.video.MYVideoView;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;

public class HeadLineVideoItem extends LinearLayout implements View.OnClickListener, HeadlineItem,
        ShareDialog.OnShareClickListener, MYVideoView.MYVideoViewActionListener {

    private MYVideoView videoView;
    private SimpleDraweeView coverImage;
    private ImageView playIcon;
    private TextView viewTime;
    private TextView contentView;
    private View divider;
    private SimpleDraweeView headImageView;
    private HeadLineFollowUpView followUpView;
    private ImageView shareButton;
    private View videoIcon;

    private MYSubject subject;
    private MYShareInfo shareInfo;
    private ItemClickListener itemClickListener;
    private String reference;
    private String headlineType;
    private int position;
    /**
     * Set by the full-screen callbacks; the next bind then returns at once and clears it, so the
     * player is not released by that rebind.
     */
    private boolean skipNextBind;

    /**
     * 0 after bind, 1 while playing, 2 after stopVideo, 4 on a player error; only 1 shows the
     * player in updatePlayerVisibility.
     */
    private int playState = 0;

    /**
     * Static, so it is shared by every video item in the process; playVideo and stopVideo keep it
     * pointing at the playing item or at null.
     */
    public static HeadLineVideoItem playingItem;
    public static MYVideoView fullScreenVideo;

    public HeadLineVideoItem(Context context) {
        this(context, null);
    }

    public HeadLineVideoItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Player height for a card inset 12dp on each side, at a width-to-height ratio of 1.77,
        // roughly 16:9. For a 1080px screen at 3x density, (1080 - 72) / 1.77 ≈ 569 px after
        // truncation.
        int videoHeight = (int) ((DensityUtil.getScreenWidth() - DensityUtil.dpToPx(12.0F) * 2) / 1.77f);

        LayoutInflater.from(this.getContext()).inflate(R.layout.headline_viedo_item, this);

        this.setOrientation(LinearLayout.VERTICAL);
        this.setBackgroundResource(R.color.white);

        videoView = (MYVideoView) this.findViewById(R.id.videoView);
        videoView.setActionListener(this);
        videoView.getLayoutParams().height = videoHeight;

        coverImage = (SimpleDraweeView) this.findViewById(R.id.videoCover);
        playIcon = (ImageView) this.findViewById(R.id.playIcon);
        coverImage.setOnClickListener(this);
        viewTime = (TextView) this.findViewById(R.id.viewTime);
        divider = this.findViewById(R.id.line);

        videoIcon = this.findViewById(R.id.videoIcon);

        contentView = (TextView) this.findViewById(R.id.headlineContent);

        headImageView = (SimpleDraweeView) this.findViewById(R.id.headImage);
        followUpView = (HeadLineFollowUpView) this.findViewById(R.id.headlineFollowUp);
        shareButton = (ImageView) this.findViewById(R.id.headlineShare);

        headImageView.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        this.setOnClickListener(this);
    }

    final void playVideo() {
        // Without video_info there is nothing to play, and the state and playingItem stay
        // unchanged.
        if(subject.video_info == null) {
            return;
        }
        // Stops the previous item first, which also nulls playingItem before this item takes its
        // place; if this item was the playing one, it is stopped too and its state becomes 2.
        if(playingItem!=null) {
            playingItem.stopVideo();
        }

        // The path is set whenever the item is not already playing, since stopVideo resets the
        // player.
        if(playState != 1) {
            videoView.setVideoPath(subject.video_info.video_url);
        }

        videoView.start();
        // HeadlineApi.clickNotify receives the subject id, "video" and this item's reference for
        // each play.
        HeadlineApi.clickNotify(subject.id, "video", this.reference);
        playState = 1;

        playingItem = this;

        updatePlayerVisibility();
    }

    public final void stopVideo() {
        videoView.reset();
        videoView.pause();
        playState = 2;
        playingItem = null;

        updatePlayerVisibility();
    }

    @Override
    public final void setDividerVisibility(int visibility) {
        this.divider.setVisibility(visibility);
    }

    public final void bind(MYSubject model, String reference, int position){
        if(skipNextBind) {
            skipNextBind = false;
            return;
        }

        this.position = position;
        this.subject = model;
        this.reference = reference;
        this.shareInfo = new MYShareInfo();
        this.shareInfo.shareInfo = model.share_info;

        // Every rebind releases the player and returns to state 0, so a recycled card starts from
        // its cover.
        videoView.release();
        playState = 0;

        if(model.video_info!=null) {
            if(!TextUtils.isEmpty(model.video_info.cover_image)){
                ImageLoader.display(model.video_info.cover_image, coverImage);
            }else{
                ImageLoader.display("", coverImage);
            }

            if(!TextUtils.isEmpty(model.video_info.video_time)) {
                viewTime.setText(model.video_info.video_time);
            }else {
                // Clears the duration text so a recycled card does not keep the old one.
                viewTime.setText(null);
            }
        }

        contentView.setText(subject.title);

        // user_info has to be non-null here; its name, the view count and the like count go to the
        // follow-up row.
        followUpView.bind(model.user_info.getName(), model.view_count, subject.fancied_count);

        if(TextUtils.isEmpty(model.user_info.icon)) {
            headImageView.setVisibility(GONE);
        }else {
            headImageView.setVisibility(VISIBLE);
            // The user object is stored in the avatar's tag and read back in onClick to open that
            // user's space.
            headImageView.setTag(model.user_info);
            ImageLoader.display(model.user_info.icon, headImageView);
        }

        updatePlayerVisibility();
    }

    public final void setTitleHighlight(boolean highlight) {
        if(highlight) {
            this.contentView.setTextColor(0xff999999);
        }else {
            this.contentView.setTextColor(0xff222222);
        }
    }

    /**
     * Cases 0, 2, 3 and 4 all show the cover, play icon and duration, and only 1 swaps to the
     * player; other values change nothing.
     */
    private void updatePlayerVisibility(){
        switch (playState) {
            case 0:
            case 2:
            case 3:
            case 4:
                videoView.setVisibility(GONE);
                coverImage.setVisibility(VISIBLE);
                videoIcon.setVisibility(VISIBLE);
                playIcon.setVisibility(VISIBLE);
                viewTime.setVisibility(VISIBLE);
                break;
            case 1:
                videoView.setVisibility(VISIBLE);
                coverImage.setVisibility(GONE);
                videoIcon.setVisibility(GONE);
                playIcon.setVisibility(GONE);
                viewTime.setVisibility(GONE);
                break;
            default:break;
        }
    }

    @Override
    public void onClick(final View v) {
        switch(v.getId()){
            case R.id.headImage:
                ActivityNavigator.openUserSpace(this.getContext(), (MYUser)v.getTag());
                break;
            case R.id.videoCover:
                // Tapping the cover while the state is 1 stops the video instead of starting it.
                if(playState == 1) {
                    this.stopVideo();
                }else {
                    // canPlay stays false when no connection info is available, so anything other
                    // than Wi-Fi, including no network, shows the mobile-data confirm dialog.
                    boolean canPlay = false;
                    NetworkUtil.NetworkConnection networkConnection = NetworkUtil.getNetworkConnection(this.getContext());
                    if(networkConnection != null) {
                        canPlay = NetworkUtil.NetworkConnection.WIFI_CONNECTED == networkConnection;
                    }

                    if(!canPlay) {
                        MYAlertDialog alertDialog = new MYAlertDialog(this.getContext(), R.string.headline_using3g);
                        alertDialog.setNegativeButton(R.string.headline_video_cancel, null);
                        alertDialog.setPositiveButton(R.string.headline_play,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Playing from the dialog calls playVideo directly,
                                        // without the click tracking that the Wi-Fi path sends.
                                        playVideo();
                                    }
                                }
                        );
                        alertDialog.show();
                    }else{
                        EventTracker.onEventHeadlineItemClick(this.reference, this.headlineType, this.subject.getId());
                        playVideo();
                    }
                }
                break;
            case R.id.headlineShare:
                ShareDialog shareDialog = new ShareDialog(this.getContext(), this.getSharePlatforms());
                shareDialog.setOnShareClickListener(this);
                shareDialog.show();
                break;
            default:
                // Any other view, including the card itself, lands here: notify the listener, grey
                // the title, log the click and open the card details.
                if(itemClickListener!=null) {
                    itemClickListener.onItemClick(this.position);
                    contentView.setTextColor(0xff999999);
                }
                EventTracker.onEventHeadlineItemClick(this.reference, this.headlineType, this.subject.getId());
                ActivityNavigator.openCardDetailsWithChannel(this.getContext(), subject, "1", "headline_video", null, this.reference);
                break;
        }
    }

    public MYShareContent.SharePlatform[] getSharePlatforms() {
        ArrayList<MYShareContent.SharePlatform> platformList = new ArrayList<MYShareContent.SharePlatform>();
        // With share_info null or empty, sharing offers weixin and friends; otherwise it offers
        // one platform per entry, in the order given and duplicates included.
        if(subject.share_info==null || subject.share_info.size()==0)  {
            platformList.add(MYShareContent.SharePlatform.weixin);
            platformList.add(MYShareContent.SharePlatform.friends);
        }else{
            for(MYShareContent shareContent : subject.share_info){
                platformList.add(shareContent.platform);
            }
        }
        return platformList.toArray(new MYShareContent.SharePlatform[0]);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the playing item resets its state and clears the static slot, while fullScreenVideo
        // is cleared whichever item detaches.
        if(playingItem == this) {
            playingItem.playState = 0;
            playingItem = null;
        }

        if(fullScreenVideo!=null) {
            fullScreenVideo = null;
        }
    }

    @Override
    public void onShareToMomentsClick() {
        WeixinShareUtils.shareInfo(this.shareInfo, true);
    }

    @Override
    public void onShareToQQClick() {
        // QQ and Weibo sharing cast the context to Activity, so this view must sit in an Activity
        // context.
        QqShareHelper.shareMiaToQzone((Activity) this.getContext(), this.shareInfo);
    }

    @Override
    public void onShareToWechatClick() {
        WeixinShareUtils.shareInfo(this.shareInfo, false);
    }

    @Override
    public void onShareToWeiboClick() {
        WeiboShareApi.shareInfo((Activity) this.getContext(), this.shareInfo);
    }

    @Override
    public void videoViewDidFullScreen(MYVideoView videoView) {
        // Entering and leaving full screen both mark the next bind to be skipped, and
        // fullScreenVideo tracks the view that is currently full screen.
        skipNextBind = true;
        fullScreenVideo = videoView;
    }

    @Override
    public void videoViewDidExitFullScreen() {
        skipNextBind = true;
        fullScreenVideo = null;
    }

    @Override
    public void videoViewDidComplete(MYVideoView videoView) {

    }

    @Override
    public void videoViewDidReceiveError(MYVideoView videoView, int i) {
        // stopVideo then sets the state to 2, and the dialog's replay button hands this item to
        // HeadLineVideoItemRetryListener.
        playState = 4;
        this.stopVideo();

        MYAlertDialog alertDialog = new MYAlertDialog(this.getContext(), R.string.headline_video_error);
        alertDialog.setNegativeButton(R.string.headline_video_cancel, null);
        alertDialog.setPositiveButton(R.string.headline_replay, new HeadLineVideoItemRetryListener(this));
        alertDialog.show();
    }

    /**
     * Without a listener, clicks on the card still log the click and open the card details.
     */
    public void setClickedItem(ItemClickListener itemClickedListener) {
        this.itemClickListener = itemClickedListener;
    }

    public void setHeadlineType(String headlineType) {
        this.headlineType = headlineType;
    }

}
