/*
 * Shows one community subject in a list-based detail screen: detailType 0 is a card with an
 * optional 16:9 video and a tag row in a list header, and detailType 1 is a column whose body goes
 * into a WebView handed to the adapter. onCreate reads the subject id from a deep link or intent
 * extras, wires the views, then loadDetail fetches the subject; bindSubject fills the header and
 * installs a fresh SnsDetailAdapter, after which comments arrive in pages through
 * comments/moreComments and showLoadedComments. One isRequesting flag guards the detail, preview
 * and paged comment requests, so only one runs until resetRequesting clears it. The bottom bar
 * swaps like/share/comment count for a send button, submits comments or replies, toggles praise,
 * opens sharing and confirms deletion. Many steps are static methods taking the activity, next to
 * callback and listener objects built with it.
 */
package com.mia.miababy.module.sns.detail;

import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.analytics.api.AnalyticsTracker;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.model.ScrollToPosition;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.ui.ResourceUtils;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.FlowLayout;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.api.CommentApi;
import com.mia.miababy.api.CommentListRequest;
import com.mia.miababy.api.CommentSubmitRequest;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.api.HeadlineApi;
import com.mia.miababy.api.PraiseApi;
import com.mia.miababy.api.ShareApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.api.WeixinShareUtils;
import com.mia.miababy.dto.GroupSubject;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYComment;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYGroupData;
import com.mia.miababy.model.MYLabel;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.model.MYShareContent.SharePlatform;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.model.MYVideoInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackDisabled;
import com.mia.miababy.uiwidget.ChatListView;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.uiwidget.video.MYVideoView;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.EventBusProxy;
import com.mia.miababy.utils.DataCache;

import java.util.ArrayList;

@SwipeBackDisabled
public class CardDetailsActivity extends BaseActivity implements View.OnClickListener,CommentReplyListener, ShareDialog.OnWechatShareClickListener {
    boolean isLoadingFlag;
    /**
     * True while the comment keyboard is up; onInputExpanded and onInputCollapsed set it, and
     * dispatchTouchEvent both reads it and clears it.
     */
    boolean isInputShowing = false;
    /**
     * Shared guard for loadDetail, loadComments and loadPreviewComments: while any of them is in
     * flight the others return without sending, and only resetRequesting clears it.
     */
    boolean isRequesting = false;
    PageLoadingView pageLoadingView;
    TextView sendButton; // 评论发送按钮
    RelativeLayout inputLayout; // 评论输入层
    CommentNoCopyEditText inputEditText; // 评论输入框
    ChatListView chatListView;
    private RelativeLayout inputContainer;
    private TranslateAnimation slideInAnimation;
    private TranslateAnimation slideOutAnimation;
    public FrameLayout processBar;
    /**
     * Filled by the comment callbacks before showLoadedComments runs: on the first page both lists
     * go to the adapter, and on later pages only moreComments is appended.
     */
    ArrayList<MYComment> comments, moreComments;
    int totalCount; // 评论总数
    TextView contentTextView;
    TextView likeTextView;
    TextView shareTextView;
    WebView webView;
    /**
     * 0 for a card subject, 1 for a column; it decides which views onCreate looks up, which title
     * bindSubject uses and whether the adapter gets a WebView.
     */
    int detailType;
    SnsDetailAdapter cardAdapter;
    private View headerView;
    TextView commentCountView;
    String subjectType;
    /**
     * While true, showInputContainer does nothing, which keeps the input bar still during the
     * scroll to a locally inserted comment; onCommentSubmitted sets it and resetInsertingComment
     * clears it.
     */
    boolean isInsertingComment;
    InputMethodManager inputMethodManager;
    /**
     * The comment being answered, set by onReply; its id becomes parentId of the next submitted
     * comment, and onCommentSubmitted clears it afterwards.
     */
    MYComment replyTarget;

    MYSubject subject;
    String subjectId; // 晒单ID
    /**
     * When this is "0", bindSubject hides the delete action in the header; any other value,
     * including null, makes it clickable.
     */
    String pageType;
    /**
     * Set when a scroll toward the comments starts and cleared by resetScrollingToBottom.
     */
    boolean isScrollingToBottom;
    int lastRequestIndex;
    private CardDetailsScrollListener scrollListener;
    int sourceType;
    private String referSubjectId;
    String channelId;
    GroupSubject groupSubject;
    CardDetailsHeader cardDetailsHeader;
    SimpleDraweeView coverImageView;
    /**
     * One-based page counter: page 1 replaces the adapter's comments, later pages append and send
     * the last item's id as the cursor. It is only advanced while isCommentPending is false.
     */
    int pageIndex = 1;
    /**
     * Page length passed as request.count by loadMoreComments; the preview request asks for 3
     * instead.
     */
    int pageSize = 10;
    /**
     * Created on the thread that builds the activity; used only to post the delayed reset after a
     * comment is inserted locally.
     */
    Handler handler = new Handler();

    MYVideoView videoView;
    TextView videoTimeTextView;
    ImageView playIcon;
    RelativeLayout mediaLayout;
    /**
     * Empty placeholder inside the list header; mediaLayout sits above the list and
     * updateMediaLayoutPosition keeps it lined up with this view as the list scrolls.
     */
    View videoViewLocation;
    ViewGroup fullScreenContainer;
    /**
     * When true, a just-submitted comment was inserted locally, so loadMoreComments sends nothing
     * and neither showLoadedComments nor onCommentSubmitted advances pageIndex.
     */
    public boolean isCommentPending;
    FrameLayout commentCountContainer;

    /**
     * Makes the headline video click notification go out at most once for the life of this
     * activity, however often playback starts.
     */
    boolean isVideoStatPending = true;
    Boolean deleteResult;
    FlowLayout tagFlowLayout;

    // Keeps the floating media layout aligned with the placeholder in the list header
    static void updateMediaLayoutPosition(CardDetailsActivity activity) {
        // getLocationOnScreen reports y including the status bar, so it is subtracted to get a
        // margin inside the content. Example: placeholder at y 300 with a 60 px status bar gives
        // topMargin 240; at y 20 the result is -40 and is clamped to 0 so the media never rises
        // above the top.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.mediaLayout.getLayoutParams();
        if (activity.videoViewLocation.isShown()) {
            int[] location = new int[2];
            activity.videoViewLocation.getLocationOnScreen(location);
            layoutParams.topMargin = location[1] - DensityUtil.getStatusBarHeight();
            if (layoutParams.topMargin < 0) {
                layoutParams.topMargin = 0;
            }
        } else {
            // isShown is false when the placeholder or any ancestor is not visible or it is
            // detached; the media is then pinned to the top.
            layoutParams.topMargin = 0;
        }
        if (activity.mediaLayout.getVisibility() != View.VISIBLE) {
            activity.mediaLayout.setVisibility(View.VISIBLE);
        }
        activity.mediaLayout.setLayoutParams(layoutParams);
    }

    static boolean resetScrollingToBottom(CardDetailsActivity activity) {
        // Clears the scroll flag; the result is always false.
        activity.isScrollingToBottom = false;
        return false;
    }

    static void deleteSubject(CardDetailsActivity activity) {
        // Deletes by subjectId; whatever follows a delete is handled by CardDetailsDeleteCallback,
        // not here.
        GroupApi.deleteGroup(activity.subjectId, new CardDetailsDeleteCallback(activity));
    }

    static boolean resetInsertingComment(CardDetailsActivity activity) {
        activity.isInsertingComment = false;
        return false;
    }

	/**
	 * Linear search over the subject's share entries that returns the first one whose platform
	 * matches, or null when none does.
	 */
	private MYShareContent findShareContent(SharePlatform platform) {
	    MYShareContent shareContent=null;
        for ( MYShareContent myShareContent : groupSubject.subject_info.share_info ) {
            if (myShareContent.platform == platform) {
                shareContent = myShareContent;
                break;
            }
        }
        return shareContent;
    }

    /**
     * The argument becomes request.count, the number of comments asked for. userType 0 marks this
     * as the paged list, whereas loadPreviewComments sends 1. A call made while another request
     * runs is dropped, not queued.
     */
    private void loadComments(int userLike) {
        if(isRequesting) return;
        isRequesting = true;

        CommentListRequest request = new CommentListRequest();
        request.userType = 0;
        request.count = userLike;
        request.label = subjectId;
        // Past the first page the id of the adapter's last item is sent as commentId and acts as
        // the paging cursor. Example: pageIndex 2 with ten items loaded sends the tenth item's id;
        // on page 1 or with an empty adapter no cursor is sent.
        if(pageIndex > 1 && cardAdapter != null && cardAdapter.getItems() != null && cardAdapter.getItems().size() > 0) {
            request.commentId = cardAdapter.getItems().get(cardAdapter.getItems().size() - 1).id;
        }

        CommentApi.getCommentList(request, new CardDetailsMoreCommentCallback(this));
    }

    /**
     * Keeps the current user at most once in the praise avatars: the user is always removed first,
     * then re-added at index 0 only when the data says the user has praised it. A null list is
     * replaced by an empty one so both branches can work on it.
     */
    public static void refreshPraiseUsers(MYGroupData data) {
        boolean praised = data.isFanciedByMe();
        if (data.praise_user_info == null) {
            data.praise_user_info = new ArrayList<MYUser>();
        }
        if (praised) {
            removeSelfFromPraise(data);
            data.praise_user_info.add(0, UserSessionApi.getLoggedInUser());
        } else {
            removeSelfFromPraise(data);
        }
    }

    static void onCommentSubmitted(CardDetailsActivity activity, MYComment comment) {
        activity.processBar.setVisibility(View.GONE);
        activity.inputEditText.setText("");
        // Hides progress, clears the box and closes the keyboard before deciding whether the new
        // comment can be shown right away.
        activity.inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        activity.isCommentPending = false;
        int size = activity.cardAdapter.getUserComments().size();
        // Local insertion only happens while still on the first page and with fewer than 8 user
        // comments in the adapter; otherwise the comment is not added here and pageIndex is
        // advanced instead.
        if (activity.pageIndex == 1 && size < 8) {
            activity.isInsertingComment = true;
            activity.isCommentPending = true;
            activity.cardAdapter.addComment(comment);
            activity.isScrollingToBottom = true;
            activity.chatListView.smoothScrollToPosition(activity.cardAdapter.getItems().size() - 1);
            // The list scrolls to the new last row and the inserting flag stays set until the
            // posted runnable fires 1000 ms later.
            activity.handler.postDelayed(new CardDetailsInsertResetRunnable(activity), 1000L);
        }
        if (!activity.isCommentPending) {
            activity.pageIndex++;
        }
        // The adapter's count always grows by one, whether or not the comment was inserted.
        activity.cardAdapter.commentCount++;
        // The cached copy of the subject is updated too, so screens reading DataCache see the new
        // count and preview list without reloading.
        MYSubject cachedSubject = DataCache.getCachedSubject(activity.subjectId);
        if (cachedSubject != null) {
            if (cachedSubject.comment_count == null) {
                cachedSubject.comment_count = 0;
            }
            cachedSubject.comment_count = cachedSubject.comment_count.intValue() + 1;
            ArrayList<MYComment> commentInfo = cachedSubject.comment_info;
            if (commentInfo == null) {
                commentInfo = new ArrayList<>();
                cachedSubject.comment_info = commentInfo;
            }
            // The cached subject keeps at most three preview comments
            if (commentInfo.size() > 2) {
                commentInfo.remove(2);
            }
            commentInfo.add(0, comment);
        }
        activity.replyTarget = null;
    }

    /**
     * Shows the video view over the cover and starts playback from video_url, then hides the
     * cover, play icon and duration label.
     */
    static void playVideo(CardDetailsActivity activity, MYVideoInfo info) {
        activity.videoView.setVisibility(View.VISIBLE);
        activity.videoView.setVideoPath(info.video_url);
        activity.videoView.start();
        // Only headline_video subjects report a play, once per activity, with the subject id and
        // channelId.
        if (activity.isVideoStatPending && "headline_video".equals(activity.subjectType)) {
            activity.isVideoStatPending = false;
            HeadlineApi.clickNotify(activity.subjectId, "video", activity.channelId);
        }
        activity.coverImageView.setVisibility(View.GONE);
        activity.playIcon.setVisibility(View.GONE);
        activity.videoTimeTextView.setVisibility(View.GONE);
    }

    static void toggleInputContainer(CardDetailsActivity activity, boolean isShowing) {
        activity.showInputContainer(isShowing);
    }

    /**
     * The flag reads inverted: true slides the container out by its own height and hides it, false
     * slides it back in and shows it. Both 300 ms animations are built once, on first use, and
     * fill after so the bar stays at its end position. clearAnimation stops a running slide before
     * the next one starts. Nothing happens while a comment insert is in progress.
     */
    private synchronized void showInputContainer(boolean isShowing) {
        if (!isInsertingComment) {
            if (slideOutAnimation == null) {
                slideInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                        1, Animation.RELATIVE_TO_SELF, 0);
                slideInAnimation.setDuration(300);
                slideInAnimation.setFillAfter(true);
                slideOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                        0, Animation.RELATIVE_TO_SELF, 1);
                slideOutAnimation.setDuration(300);
                slideOutAnimation.setFillAfter(true);
            }
            Log.e("......" + isShowing, "......isShowInputContainer");
            inputContainer.clearAnimation();
            if (isShowing) {
                inputContainer.startAnimation(slideOutAnimation);
                inputContainer.setVisibility(View.GONE);
            } else {
                inputContainer.startAnimation(slideInAnimation);
                inputContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    static void requestComments(CardDetailsActivity activity, int count) {
        activity.loadComments(count);
    }

    /**
     * Keyboard closed: the send button gives way to like, share and the comment count.
     */
    static void onInputCollapsed(CardDetailsActivity activity) {
        activity.isInputShowing = false;
        activity.sendButton.setVisibility(View.GONE);
        activity.likeTextView.setVisibility(View.VISIBLE);
        activity.shareTextView.setVisibility(View.VISIBLE);
        activity.commentCountContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Keyboard open: only the send button remains next to the input.
     */
    static void onInputExpanded(CardDetailsActivity activity) {
        activity.isInputShowing = true;
        activity.sendButton.setVisibility(View.VISIBLE);
        activity.likeTextView.setVisibility(View.GONE);
        activity.shareTextView.setVisibility(View.GONE);
        activity.commentCountContainer.setVisibility(View.GONE);
    }

    /**
     * Runs once the detail is available. It copies subject_info into subject, shows the input bar
     * that loadDetail hid, marks the like button when fancied_by_me is true (a null Boolean counts
     * as false) and switches the page from loading to content.
     */
    static void bindSubject(CardDetailsActivity activity) {
        activity.subject = activity.groupSubject.subject_info;
        activity.inputLayout.setVisibility(View.VISIBLE);
        if (activity.subject.fancied_by_me != null && activity.subject.fancied_by_me) {
            activity.likeTextView.setBackgroundResource(R.drawable.btn_card_details_like_pressed);
        }
        activity.pageLoadingView.showContent();
        if (activity.subject != null) {
            // A null or zero count hides the badge; counts above 99 show "99+". Example: 150 shows
            // "99+", 42 shows "42".
            if (activity.subject.comment_count != null && activity.subject.comment_count.intValue() != 0) {
                activity.commentCountView.setVisibility(View.VISIBLE);
                String countText = activity.subject.comment_count.intValue() > 99 ? "99+"
                        : String.valueOf(activity.subject.comment_count);
                activity.commentCountView.setText(countText);
            } else {
                activity.commentCountView.setVisibility(View.GONE);
            }
            switch (activity.detailType) {
                case 0:
                    if (!TextUtils.isEmpty(activity.subject.title)) {
                        activity.mHeader.getTitleTextView().setText(activity.subject.title);
                    } else {
                        activity.mHeader.getTitleTextView().setText(activity.getString(R.string.sns_detail_title));
                    }
                    activity.cardDetailsHeader.setData(activity.subject);
                    // Deleting is offered unless pageType is "0"; the click goes to this
                    // activity's onClick.
                    if (activity.pageType != null && activity.pageType.equals("0")) {
                        activity.cardDetailsHeader.getmDeleteTextView().setVisibility(View.GONE);
                    } else {
                        activity.cardDetailsHeader.getmDeleteTextView().setOnClickListener(activity);
                    }
                    MYVideoInfo videoInfo = activity.subject.video_info;
                    // The video layout is used only when video_url is not blank; otherwise the
                    // text, tags, video and duration are hidden in the else branch.
                    if (videoInfo != null && videoInfo.video_url != null && !videoInfo.video_url.trim().isEmpty()) {
                        activity.chatListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                        activity.videoView.setFullScreenContainer(activity.fullScreenContainer);
                        // The video view, cover, header placeholder and floating media layout all
                        // get a 16:9 height from the screen width. Example: 1080 px wide gives 607
                        // px for each, so the floating media exactly covers the placeholder it
                        // tracks.
                        activity.videoView.getLayoutParams().height = (int) (activity.getResources().getDisplayMetrics().widthPixels
                                / 1.7777778F);
                        activity.videoTimeTextView.setVisibility(View.VISIBLE);
                        activity.videoTimeTextView.setText(videoInfo.video_time);
                        FrameLayout.LayoutParams coverParams = (FrameLayout.LayoutParams) activity.coverImageView.getLayoutParams();
                        int mediaHeight = (int) (DensityUtil.getScreenWidth() * 9.0F / 16.0F);
                        coverParams.height = mediaHeight;
                        activity.coverImageView.setLayoutParams(coverParams);
                        RelativeLayout.LayoutParams locationParams = (RelativeLayout.LayoutParams) activity.videoViewLocation.getLayoutParams();
                        locationParams.height = mediaHeight;
                        activity.videoViewLocation.setLayoutParams(locationParams);
                        RelativeLayout.LayoutParams mediaParams = (RelativeLayout.LayoutParams) activity.mediaLayout.getLayoutParams();
                        mediaParams.height = mediaHeight;
                        activity.mediaLayout.setLayoutParams(mediaParams);
                        activity.contentTextView.setVisibility(View.VISIBLE);
                        activity.tagFlowLayout.setVisibility(View.VISIBLE);
                        if (activity.subject.text != null && !activity.subject.text.isEmpty()) {
                            activity.contentTextView.setText(activity.subject.text);
                        }
                        ArrayList<MYLabel> labels = activity.subject.group_labels;
                        if (labels != null && !labels.isEmpty()) {
                            activity.tagFlowLayout.setVisibility(View.VISIBLE);
                            int size = labels.size();
                            // Existing label views are reused by index and only missing ones are
                            // created, each with pressed and enabled text colours and 5 dp left
                            // padding for every label after the first. The click listener is bound
                            // to the label id when the view is created.
                            for (int index = 0; index < size; index++) {
                                TextView labelView = (TextView) activity.tagFlowLayout.getChildAt(index);
                                if (labelView == null) {
                                    boolean needPadding = index > 0;
                                    String labelId = labels.get(index).id;
                                    labelView = new TextView(activity);
                                    labelView.setTextSize(13.0F);
                                    int[][] states = {{android.R.attr.state_pressed}, {android.R.attr.state_enabled}};
                                    int[] colors = {-2359196, DensityUtil.getColor(R.color.app_color)};
                                    labelView.setTextColor(new ColorStateList(states, colors));
                                    if (needPadding) {
                                        labelView.setPadding(DensityUtil.dp2px(5.0F), 0, 0, 0);
                                    }
                                    labelView.setOnClickListener(new HeaderTagClickListener(activity.cardDetailsHeader, labelId));
                                    activity.tagFlowLayout.addView(labelView);
                                }
                                // Text is wrapped as #title#; a null label gives "##".
                                labelView.setText(String.format("#%s#",
                                        labels.get(index) == null ? "" : labels.get(index).title));
                            }
                            // Removes any views left over from a longer earlier list. Example:
                            // five children and three labels remove two views starting at index 3;
                            // the loop guarantees at least size children, so the count is never
                            // negative.
                            activity.tagFlowLayout.removeViews(size, activity.tagFlowLayout.getChildCount() - size);
                        } else {
                            activity.tagFlowLayout.removeAllViews();
                            activity.tagFlowLayout.setVisibility(View.GONE);
                        }
                        // Tapping the cover starts the video through CardDetailsVideoClickListener
                        // with this subject's video info.
                        ImageLoader.display(videoInfo.cover_image, activity.coverImageView, new CardDetailsImageListener(activity));
                        activity.coverImageView.setOnClickListener(new CardDetailsVideoClickListener(activity, videoInfo));
                    } else {
                        activity.contentTextView.setVisibility(View.GONE);
                        activity.tagFlowLayout.setVisibility(View.GONE);
                        activity.videoView.setVisibility(View.GONE);
                        activity.videoTimeTextView.setVisibility(View.GONE);
                    }
                    break;
                case 1:
                    if (!TextUtils.isEmpty(activity.subject.title)) {
                        activity.mHeader.getTitleTextView().setText(activity.subject.title);
                    } else {
                        activity.mHeader.getTitleTextView().setText(activity.getString(R.string.sns_column_detail_title));
                    }
                    break;
                default:
                    break;
            }
        }
        // A new adapter replaces any earlier one on every bind; columns also get a new WebView,
        // which onDestroy releases.
        activity.cardAdapter = new SnsDetailAdapter(activity, activity.subject, activity, activity.detailType, activity.subjectType);
        if (activity.detailType == 1) {
            activity.webView = new WebView(activity);
            activity.cardAdapter.setWebView(activity.webView);
        }
        activity.cardAdapter.setSourceInfo(activity.channelId, activity.subjectId);
        activity.chatListView.setAdapter(activity.cardAdapter);
    }

    /**
     * Asks for three comments with userType 1, sharing the isRequesting guard with the other
     * loads; CardDetailsCommentCallback handles the reply.
     */
    static void loadPreviewComments(CardDetailsActivity activity) {
        if (!activity.isRequesting) {
            activity.isRequesting = true;
            CommentListRequest request = new CommentListRequest();
            request.userType = 1;
            request.count = 3;
            request.label = activity.subjectId;
            CommentApi.getCommentList(request, new CardDetailsCommentCallback(activity));
        }
    }

    static boolean resetRequesting(CardDetailsActivity activity) {
        activity.isRequesting = false;
        return false;
    }

    /**
     * Page 1 hands both lists and the total to the adapter; later pages only append moreComments.
     * A null later page returns early without advancing pageIndex, so the same page is asked for
     * again.
     */
    static void showLoadedComments(CardDetailsActivity activity) {
        if (activity.pageIndex == 1) {
            activity.cardAdapter.setComments(activity.comments, activity.moreComments, activity.totalCount);
        } else {
            if (activity.moreComments == null) {
                return;
            }
            activity.cardAdapter.addComments(activity.moreComments);
        }
        if (!activity.isCommentPending) {
            activity.pageIndex++;
        }
    }

    static void loadMoreComments(CardDetailsActivity activity) {
        // Blocked while a locally inserted comment is pending; otherwise requests the next
        // pageSize comments.
        if (!activity.isCommentPending) {
            activity.isCommentPending = false;
            activity.loadComments(activity.pageSize);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // While the keyboard is up, only touches within size50px above or below the send button's
        // screen y plus the status bar height reach the views. Any other touch closes the
        // keyboard, clears isInputShowing and is consumed, so the first tap outside only dismisses
        // the input.
        int[] location = new int[2];
        if(sendButton != null) {
            sendButton.getLocationOnScreen(location);
            if(isInputShowing) {
                if (event.getRawY() > location[1] + DensityUtil.getStatusBarHeight() - getResources().getDimension(R.dimen.size50px) && event.getRawY() < location[1] + DensityUtil.getStatusBarHeight() + getResources() .getDimension(R.dimen.size50px)) {
                    return super.dispatchTouchEvent(event);
                } else {
                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                        isInputShowing = false;
                    }
                }
                return false;
            }
        }

        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onBackPressed() {
        // A full-screen video is closed first; only a second back press leaves the screen.
        if (videoView != null && videoView.isFullScreenState()) {
            videoView.exitFullScreen();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The loading view is shown only before any data exists, so a reload keeps the current content
     * visible.
     */
    private void loadDetail() {
        if(groupSubject == null) {
            pageLoadingView.showLoading();
        }
        // Without an id the page shows the not-exist message and sends no request.
        if (TextUtils.isEmpty(subjectId)){
            hideBottomBar();
            pageLoadingView.setEmptyText(R.string.sns_detail_not_exist);
            pageLoadingView.showEmpty();
        }else{
            if(isRequesting){
                return;
            }
            // The bottom bar stays hidden until bindSubject shows the input layout again; the call
            // returns early if another request is running.
            hideBottomBar();
            isRequesting = true;
            GroupApi.getGroupDetail(subjectId,referSubjectId,channelId,new CardDetailsGroupSubjectCallback(this));
        }
    }

    /**
     * Removes the first entry matching the current user id; the loop stops right after the
     * removal, so it never walks past the shortened list.
     */
    private static void removeSelfFromPraise(MYGroupData data) {
        final int length = data.praise_user_info.size();
        for (int i = 0; i < length; i++) {
            MYUser user = data.praise_user_info.get(i);
            if (user.id.equals(UserSessionApi.getCurrentUserId())) {
                data.praise_user_info.remove(user);
                break;
            }
        }
    }

    /**
     * The edit text is made focusable and focused before showSoftInput, which needs the view to
     * hold focus to open the keyboard.
     */
    private void showInputKeyboard() {
        inputEditText.setFocusable(true);
        inputEditText.setFocusableInTouchMode(true);
        inputEditText.requestFocus();
        inputMethodManager.showSoftInput(inputEditText, 0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.send:
                // Empty or whitespace-only input shows a tip and sends nothing; the untrimmed text
                // is what gets submitted.
                if (TextUtils.isEmpty(this.inputEditText.getText().toString().trim())) {
                    Toast.makeText(this, R.string.sns_detail_input_empty_tips, Toast.LENGTH_SHORT).show();
                    return;
                }

                // A logged-out user is sent to login with this screen as the login target; the
                // typed text stays in the box.
                if (!UserSessionApi.isLoggedIn()) {
                    EventBusProxy.setLoginTarget(this);
                    ActivityNavigator.openLoginPage(this);
                    return;
                }

                // The progress overlay stays up until onCommentSubmitted hides it.
                processBar.setVisibility(View.VISIBLE);

                CommentSubmitRequest request = new CommentSubmitRequest();
                request.id = subjectId;
                request.comment = this.inputEditText.getText().toString();
                // A reply needs both a target and its id; otherwise the comment is posted at top
                // level.
                boolean isReplyForth = replyTarget != null && replyTarget.id != null;
                if(isReplyForth) {
                    request.parentId = replyTarget.id;
                }
                CommentApi.submitComment(request, new CardDetailsCommentSubmitCallback(this));
                break;
            case R.id.like:
                // Chooses cancel or praise from the subject's current state; each callback
                // receives the subject id read here.
                if(groupSubject.subject_info.isFanciedByMe()) {
                    final String subjectId = groupSubject.subject_info.id;
                    PraiseApi.cancelPraise(groupSubject.subject_info.id, new CardDetailsUnlikeCallback(this, subjectId));
                }else{
                    final String subjectId = groupSubject.subject_info.id;
                    PraiseApi.praise(groupSubject.subject_info.id, new CardPraiseCallback(this, subjectId));
                }
                break;
            case R.id.commentCountContainer:
                // -1 means the adapter has no user comments: the list then scrolls to their start,
                // shifted by the header count, or else the keyboard opens.
                if(cardAdapter.getUserCommentStart() != -1) {
                    isScrollingToBottom = true;
                    DensityUtil.scrollListTo(chatListView, new ScrollToPosition(cardAdapter.getUserCommentStart() + chatListView.getHeaderViewsCount(), 0));
                }else{
                    showInputKeyboard();
                }
                break;
            case R.id.share:
                // The share button is disabled only while the dialog is being created and shown.
                view.setClickable(false);
                onEventShareDialog();
                view.setClickable(true);
                break;
            case R.id.deleteCard:
                MYAlertDialog mdDialog = new MYAlertDialog(this, R.string.sns_detail_delete_subject_title);
                mdDialog.setNegativeButton(ResourceUtils.getString(R.string.sns_detail_delete_cancle), null);
                // Deletion runs only through the dialog's positive button, handled by
                // CardDetailsDeleteConfirmListener.
                mdDialog.setPositiveButton(ResourceUtils.getString(R.string.sns_detail_confirm), new CardDetailsDeleteConfirmListener(this));
                mdDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_details_info);
        this.inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // A deep link picks the type from its host, "subject" or "column_subject", and the id from
        // its id parameter. Any other host leaves detailType at 0 with no id, so loadDetail shows
        // the not-exist state.
        Uri data = getIntent().getData();
        if (data != null) {
            if (data.getHost().equals("subject")) {
                this.detailType = 0;
                this.subjectId = getIntent().getData().getQueryParameter("id");
            } else if (data.getHost().equals("column_subject")) {
                this.detailType = 1;
                this.subjectId = getIntent().getData().getQueryParameter("id");
            }
        } else {
            // Intent extras default to type 0; card subjects also read pageType and subjectType,
            // which the column case never sets.
            this.detailType = getIntent().getIntExtra("type", 0);
            switch (detailType) {
                case 0:
                    subjectId = getIntent().getStringExtra("subjectId");
                    pageType=getIntent().getStringExtra("pageType");
                    subjectType = getIntent().getStringExtra("subjectType");
                    channelId = getIntent().getStringExtra("channelId");
                    this.referSubjectId = getIntent().getStringExtra("referSubjectId");
                    break;
                case 1:
                    subjectId = getIntent().getStringExtra("subjectId");
                    channelId = getIntent().getStringExtra("channelId");
                    referSubjectId = getIntent().getStringExtra("referSubjectId");
                    break;
                default:
                    break;
            }
        }

        pageLoadingView = (PageLoadingView) findViewById(R.id.page_view);
        processBar = (FrameLayout) findViewById(R.id.fl_processBar);
        inputLayout = (RelativeLayout) findViewById(R.id.rl_input);
        mHeader = (CommonHeader)findViewById(R.id.commonHeader);
        chatListView = (ChatListView) findViewById(R.id.activity_list_view);
        chatListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        pageLoadingView.setContentView(chatListView);
        commentCountContainer = (FrameLayout) findViewById(R.id.commentCountContainer);
        commentCountView = (TextView) findViewById(R.id.commentCount);
        shareTextView = (TextView) findViewById(R.id.share);
        sendButton = (TextView) findViewById(R.id.send);
        likeTextView = (TextView) findViewById(R.id.like);
        inputEditText = (CommentNoCopyEditText) findViewById(R.id.input_message);
        // inputContainer and inputLayout are the same view, so the slide animations and
        // hideBottomBar act on one layout.
        inputContainer = (RelativeLayout) findViewById(R.id.rl_input);

        // Video and header views exist only for cards; for columns they stay null, which is why
        // pause, resume and back check videoView.
        switch (this.detailType) {
            case 0:
                videoView = (MYVideoView) findViewById(R.id.video_view);
                mediaLayout = (RelativeLayout) findViewById(R.id.rl_media);
                fullScreenContainer = (ViewGroup) findViewById(R.id.video_full_screen_container);

                headerView = View.inflate(this, R.layout.header_card_details_info, null);
                cardDetailsHeader = (CardDetailsHeader) headerView.findViewById(R.id.carddetailsheader);

                videoViewLocation = headerView.findViewById(R.id.video_view_location);

                coverImageView = (SimpleDraweeView) findViewById(R.id.sd_pic);
                videoTimeTextView = (TextView) findViewById(R.id.videotime);
                contentTextView = (TextView) headerView.findViewById(R.id.cards_content_out);
                tagFlowLayout = (FlowLayout) headerView.findViewById(R.id.tagFlowLayout_out);
                playIcon = (ImageView) findViewById(R.id.playicon);

                // The header must be added before bindSubject sets the adapter.
                chatListView.addHeaderView(headerView);
                break;
            case 1:
                break;
            default:
                break;
        }

        pageLoadingView.subscribeRefreshEvent(this);
        scrollListener = new CardDetailsScrollListener(this);
        chatListView.setOnScrollListener(scrollListener);
        sendButton.setOnClickListener(this);
        commentCountContainer.setOnClickListener(this);
        shareTextView.setOnClickListener(this);
        likeTextView.setOnClickListener(this);

        switch (this.detailType) {
            case 0:
                videoView.setActionListener(new VideoCompleteListener(this));
                break;
            case 1:
                break;
            default:
                break;
        }

        inputEditText.addTextChangedListener(new CardDetailsInputWatcher(this));
        // The title bar's right button gets a share background but stays hidden; sharing goes
        // through the bottom share button.
        mHeader.getRightButton().setVisibility(View.GONE);
        mHeader.getRightButton().setBackgroundResource(R.drawable.btn_title_bar_share);
        mHeader.setBottomLineVisible(true);

        // Starts the load only after every view and listener used by the callbacks is in place.
        loadDetail();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Only column subjects create a WebView; it is stopped, emptied and destroyed with the
        // activity.
        if (this.webView != null) {
            this.webView.stopLoading();
            this.webView.removeAllViews();
            this.webView.destroy();
        }
    }

    /**
     * Retries the detail load, going through the same guards as the first load.
     */
    public void onEventErrorRefresh() {
        loadDetail();
    }

    /**
     * Reports the share to ShareApi with the subject id and platform only when isReview is true;
     * switchText is not read.
     */
    public void onEventShare(String switchText, ShareApi.SharePlatfromType which, boolean isReview) {
        if (isReview) {
            ShareApi.shareToPlatform("subject", this.subject.getId(), which);
        }
    }

    /**
     * Does nothing until the detail has loaded; the platforms offered come from the loaded
     * subject.
     */
    public void onEventShareDialog() {
        if(groupSubject!= null) {
            MYShareContent.SharePlatform[] sharePlatforms = groupSubject.getSharePlatforms();
            ShareDialog dialog = new ShareDialog(this, sharePlatforms);
            dialog.setOnWechatShareClickListener(this);
            dialog.show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(videoView != null) {
            videoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        switch (this.detailType) {
            case 0:
                break;
            case 1:
                // Only the column page renames the analytics page; cards keep the default.
                AnalyticsTracker.renamePage(this, "Page_ColumnDetail", mUuid);
                break;
            default:
                break;
        }
        if(videoView != null) {
            videoView.resume();
        }
    }

    @Override
    public final void onReply(MYComment content) {
        // The next send becomes a reply to this comment until a submit succeeds and clears it.
        this.replyTarget = content;
        showInputKeyboard();
    }

    @Override
    public void onShareToMomentsClick() {
	    // shareContent is null when the subject lists no entry for this platform.
	    MYShareContent shareContent = findShareContent(SharePlatform.friends);
	    // The share target is set before sharing starts; the moments share passes true and the
	    // friends entry, the WeChat share false and the weixin entry.
	    EventBusProxy.setShareTarget(this);
        WeixinShareUtils.shareSubject(groupSubject.subject_info, true,shareContent , this);
    }

    @Override
    public void onShareToWechatClick() {
	    MYShareContent shareContent = findShareContent(SharePlatform.weixin);
	    EventBusProxy.setShareTarget(this);
	    WeixinShareUtils.shareSubject(groupSubject.subject_info, false, shareContent, this);
    }

    /**
     * Hides the send button, the title bar's right button and the whole input layout, for example
     * during loading or when the subject does not exist.
     */
    final void hideBottomBar() {
        this.sendButton.setVisibility(View.GONE);
        this.mHeader.getRightButton().setVisibility(View.GONE);
        this.inputLayout.setVisibility(View.GONE);
    }

    /**
     * Exposes the like button, whose background bindSubject sets from fancied_by_me.
     */
    public final TextView getLikeTextView() {
        return likeTextView;
    }

}
