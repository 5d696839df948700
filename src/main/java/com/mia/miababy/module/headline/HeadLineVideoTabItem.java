/*
 * A list row for a video headline: a cover image with a play icon that an inline MYVideoView
 * replaces when tapped, plus a title, an author avatar, the author name with counts, and a share
 * button. The static playingItem tracks the row that last started playing; play() stops that row
 * first, and stop() clears the field. playState drives updateVisibility: state 1 shows the video
 * and hides the cover, icon, title and duration, while states 0, 2, 3 and 4 show the cover again.
 * Off Wi-Fi, a tap first opens a confirmation dialog whose positive button calls stop() and then
 * play().
 */
package com.mia.miababy.module.headline;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.analytics.utils.NetworkUtil;
import com.mia.analytics.utils.NetworkUtil.NetworkConnection;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.api.QqShareHelper;
import com.mia.miababy.api.WeixinShareUtils;
import com.mia.miababy.api.WeiboShareApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.model.MYShareContent.SharePlatform;
import com.mia.miababy.model.MYShareInfo;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.uiwidget.ShareDialog.OnShareClickListener;
import com.mia.miababy.uiwidget.video.MYVideoView;
import com.mia.miababy.uiwidget.video.MYVideoView.MYVideoViewActionListener;
import com.mia.miababy.uiwidget.video.MediaController.MediaControllerStatusListener;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;

/**
* <p>描述：视频头条的item，点击item跳转文章详情或者播放视频，支持全屏播放。</br>
*/
public class HeadLineVideoTabItem extends LinearLayout implements View.OnClickListener, HeadlineItem, OnShareClickListener
		, MYVideoViewActionListener, MediaControllerStatusListener {
    
    /**
     * Shared by all rows: set by play(), and cleared by stop() and by onDetachedFromWindow when
     * the detaching row is the one recorded.
     */
    public static HeadLineVideoTabItem playingItem;
    /**
     * Set when a row's video enters full screen, and cleared when it exits or when any row
     * detaches from the window.
     */
    public static MYVideoView fullScreenView;
    
	private int position;
	/**
	 * Values are as labelled in updateVisibility; play() sets a new path only from states 0 and 2.
	 */
	private int playState = 0;
	/**
	 * Set on entering or leaving full screen, so the next bind returns at once without releasing
	 * the video or replacing the subject.
	 */
	private boolean ignoreNextBind;
	
	private SimpleDraweeView coverImage;
	private ImageView playIcon;
	private MYVideoView videoView;
	private TextView viewTime;
	private View line;
	private HeadLineFollowUpView followUpView;
	private TextView contentText;
	private SimpleDraweeView headImage;
	private ImageView shareButton;
	private MYSubject subject;
	private MYShareInfo shareInfo;
	private ItemClickListener clickedItem;
	private String channelId;
	private String headlineType;

	public HeadLineVideoTabItem(Context context) {
		this(context, null);
	}

	public HeadLineVideoTabItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Video height from the screen width: a 1080 px screen gives 1080 / 1.77 = 610.17,
		// truncated to 610 px.
		int height = (int) (DensityUtil.getScreenWidth() / 1.77f);
		LayoutInflater.from(getContext()).inflate(R.layout.headline_viedo_tab_item, this);
		this.setOrientation(LinearLayout.VERTICAL);
		this.setBackgroundResource(R.color.white);
		
		videoView = (MYVideoView) findViewById(R.id.videoView);
		videoView.setActionListener(this);
		videoView.setMediaControllerStatusListener(this);
		videoView.getLayoutParams().height = height;
		
		coverImage = (SimpleDraweeView) findViewById(R.id.videoCover);
		playIcon = (ImageView) findViewById(R.id.playIcon);
		coverImage.setOnClickListener(this);
		viewTime = (TextView) findViewById(R.id.viewTime);
		line = findViewById(R.id.line);
		contentText = (TextView) findViewById(R.id.headlineContent);
		headImage = (SimpleDraweeView) findViewById(R.id.headImage);
		followUpView = (HeadLineFollowUpView) findViewById(R.id.headlineFollowUp);
		shareButton = (ImageView) findViewById(R.id.headlineShare);
		
		headImage.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		// Taps on the row itself fall into the default branch of onClick and open the detail page.
		this.setOnClickListener(this);
	}
	
	public void bind(MYSubject subject, String channelId, int position) {
        // Skips exactly one bind and clears the flag, so later binds run normally.
        if (ignoreNextBind) {
            ignoreNextBind = false;
            return;
        }
		this.position = position;
		this.subject = subject;
		this.channelId = channelId;

		// A new share info is built on each bind, so sharing uses the share_info of the subject
		// bound last.
		shareInfo = new MYShareInfo();
		shareInfo.shareInfo = subject.share_info;
		
		// Releases whatever this recycled row was playing and returns it to state 0, so the next
		// play() sets the new subject's path.
		videoView.release();
		playState = 0;

		if (subject.video_info != null) {
			if (!TextUtils.isEmpty(subject.video_info.cover_image)) {
				ImageLoader.loadImage(subject.video_info.cover_image, coverImage);
			} else {
				ImageLoader.loadImage("", coverImage);
			}
			
			if (!TextUtils.isEmpty(subject.video_info.video_time)) {
				viewTime.setText(subject.video_info.video_time);
			} else {
				// Clearing the text matters because updateVisibility shows viewTime only when it
				// has text.
				viewTime.setText(null);
			}
		}

		contentText.setText(subject.title);
		
		// user_info must be non-null here and in the avatar code below.
		followUpView.bind(subject.user_info.getName(), subject.view_count, subject.fancied_count);
		
		if (TextUtils.isEmpty(subject.user_info.icon)) {  // 没有头像时隐藏人物头像
			headImage.setVisibility(View.GONE);
		} else {
			headImage.setVisibility(View.VISIBLE);
			headImage.setTag(subject.user_info);
			ImageLoader.loadImage(subject.user_info.icon, headImage);
		}
		
		// Applies state 0 after the reset: cover, play icon and title shown, video hidden.
		updateVisibility();
	}
	
	public void setClickedItem(ItemClickListener listener) {
		clickedItem = listener;
	}

	@Override
	public void setDividerVisibility(int visibility) {
		line.setVisibility(visibility);
	}

	public void setTitleSelected(boolean selected) {
		if (selected) {
			contentText.setTextColor(0xff999999);
		} else {
			contentText.setTextColor(0xffffffff);
		}
	}

	/**
	 * When the subject has no share platforms, falls back to the weixin and friends platforms;
	 * otherwise lists each configured platform in its given order, duplicates included.
	 */
	public SharePlatform[] getSharePlatforms() {
		ArrayList<SharePlatform> list = new ArrayList<MYShareContent.SharePlatform>();
		if (subject.share_info == null || subject.share_info.size() == 0) {
			list.add(SharePlatform.weixin);
			list.add(SharePlatform.friends);
		} else {
			for (MYShareContent item : subject.share_info) {
				list.add(item.platform);
			}
		}
		return list.toArray(new SharePlatform[0]);
	}
	
	@Override
	public void onClick(View view) {
	    switch (view.getId()) {
            case R.id.headImage:
                ActivityNavigator.openUserSpace(getContext(), (MYUser) view.getTag());
                break;
            case R.id.videoCover:
                // A tap while playing stops the video; from any other state it starts playback
                // after the network check.
                if (playState != 1) {
                    boolean isWifi = false;
                    NetworkConnection networkConnection = NetworkUtil.getNetworkConnection(getContext());
                    // Only a WIFI_CONNECTED result counts as Wi-Fi; a null connection is treated
                    // as not Wi-Fi, so the confirmation dialog appears.
                    if (networkConnection != null && NetworkConnection.WIFI_CONNECTED == networkConnection) {
                        isWifi = true;
                    }

                    if (!isWifi) {
                        MYAlertDialog dialog = new MYAlertDialog(getContext(), R.string.headline_using3g);
                        dialog.setNegativeButton(R.string.headline_video_cancel, null);
                        dialog.setPositiveButton(R.string.headline_play, new HeadLineVideoTabItemPlayListener(this));
                        dialog.show();
                        // Leaves the switch without playing or logging; the dialog's positive
                        // button plays instead, and that path logs no item-click event.
                        break;
                    }

                    EventTracker.onEventHeadlineItemClick(channelId, headlineType, subject.getId());
                    play();
                } else {
                    stop();
                }
                break;
            case R.id.headlineShare:
                ShareDialog dialog = new ShareDialog(getContext(), getSharePlatforms());
                dialog.setOnShareClickListener(this);
                dialog.show();
                break;
            default:
                if (clickedItem != null) {
                    clickedItem.onItemClick(position);
                    // Turns the title the same gray that setTitleSelected(true) uses, and only
                    // when a click listener is set.
                    contentText.setTextColor(0xff999999);
                }
                EventTracker.onEventHeadlineItemClick(channelId, headlineType, subject.getId());
                String channel = "1";
                String from = "headline_video";
                // The channel and source values passed here are fixed literals that are the same
                // for every video row.
                ActivityNavigator.openCardDetailsWithChannel(getContext(), subject, channel, from, null, channelId);
                break;
        }
	}
	
	/**
	 * Stops the current player first, which may be this item, so two videos never play together.
	 * The path is set from state 0, and from state 2 because stop() resets the player; in other
	 * states start() is called on the path already set.
	 */
	final void play() {
	    // Without video info there is nothing to play, so the state and playingItem are left
	    // unchanged.
	    if (subject.video_info == null) {
	        return;
	    }
	    if (playingItem != null) {
	        playingItem.stop();
	    }
	    if (playState == 0 || playState == 2) {
	        videoView.setVideoPath(subject.video_info.video_url);
	    }
	    videoView.start();
	    playState = 1;
	    playingItem = this;
	    updateVisibility();
	}
	
    /**
     * Resets and then pauses the view, sets state 2 and clears playingItem, so the next play()
     * sets the path again.
     */
    public final void stop() {
        videoView.reset();
        videoView.pause();
        playState = 2;
        playingItem = null;
        updateVisibility();
    }
    
    private void updateVisibility() {
        // Computed before the switch because, in the non-playing states, the duration label is
        // shown again only when it has text.
        boolean isText = !TextUtils.isEmpty(viewTime.getText());
        switch (playState) {
        case 0: // not loaded
        case 2: // stop
        case 3:
        case 4: // error
           videoView.setVisibility(View.GONE);
           contentText.setVisibility(VISIBLE);
           coverImage.setVisibility(View.VISIBLE);
           playIcon.setVisibility(View.VISIBLE);
           if (isText) {
               viewTime.setVisibility(View.VISIBLE);
           }
           break;
        case 1: // play
           videoView.setVisibility(View.VISIBLE);
           coverImage.setVisibility(View.GONE);
           playIcon.setVisibility(View.GONE);
           contentText.setVisibility(GONE);
           viewTime.setVisibility(View.GONE);
           break;
        }
    }
	
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Resets this item to state 0 if it is the one playing. Its next play() then sets the path
        // again.
        if (playingItem == this) {
            playingItem.playState = 0;
            playingItem = null;
        }
        
        // Any detaching row clears this field, not only the row whose video went full screen.
        if (fullScreenView != null) {
            fullScreenView = null;
        }
    }

	@Override
	public void onShareToWeiboClick() {
		WeiboShareApi.shareInfo((Activity) getContext(), shareInfo);
	}

	@Override
	public void onShareToWechatClick() {
		WeixinShareUtils.shareInfo(shareInfo, false);
	}

	@Override
	public void onShareToMomentsClick() {
		WeixinShareUtils.shareInfo(shareInfo, true);
	}

	@Override
	public void onShareToQQClick() {
		QqShareHelper.shareMiaToQzone((Activity) getContext(), shareInfo);
	}

    @Override
    public void videoViewDidComplete(MYVideoView videoView) {
    }

    @Override
    public void videoViewDidReceiveError(MYVideoView videoView, int code) {
        // stop() immediately replaces 4 with 2, so updateVisibility and the replay handler see
        // state 2.
        playState = 4; // error
        stop();
        
        MYAlertDialog dialog = new MYAlertDialog(getContext(), R.string.headline_video_error);
        dialog.setNegativeButton(R.string.headline_video_cancel, null);
        dialog.setPositiveButton(R.string.headline_replay, new HeadLineVideoTabItemReplayListener(this));
        dialog.show();
    }
    
    @Override
    public void videoViewDidFullScreen(MYVideoView videoView) {
        // Makes the next bind return early, so playback and the bound subject are kept through the
        // full-screen switch; the exit callback below does the same.
        ignoreNextBind = true;
        fullScreenView = videoView;
    }

    @Override
    public void videoViewDidExitFullScreen() {
        ignoreNextBind = true;
        fullScreenView = null;
    }

    @Override
    public void mediaControllerHide() {
        // The title is hidden and shown together with the media controller.
        contentText.setVisibility(View.GONE);
    }

    @Override
    public void mediaControllerShow() {
        contentText.setVisibility(View.VISIBLE);
    }

    /**
     * headlineType is sent only with item-click events and stays null until it is set.
     */
    public void setHeadlineType(String type) {
        this.headlineType = type;
    }
}
