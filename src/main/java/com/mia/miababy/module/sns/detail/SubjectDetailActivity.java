/*
 * Shows one community subject and its comments. It loads the subject by id, builds a mixed list of
 * detail rows and comment rows for a two-column staggered grid, and handles video playback, likes,
 * collecting, commenting, deletion and sharing. onCreate wires the views, reads the subject id
 * from either a deep link or intent extras, and calls requestSubject. bindSubjectDetail then fills
 * dataList with the detail rows and records their count in detailItemCount, which marks where the
 * comment section starts for insertHotComments and for scrolling. One loading flag gates both
 * requestSubject and loadComments, and the root view's height change decides whether the comment
 * input or the bottom bar is shown.
 */
package com.mia.miababy.module.sns.detail;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.analytics.api.AnalyticsTracker;
import com.mia.analytics.utils.NetworkUtil;
import com.mia.analytics.utils.NetworkUtil.NetworkConnection;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.ui.ResourceUtils;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.api.CommentApi;
import com.mia.miababy.api.CommentSubmitRequest;
import com.mia.miababy.api.DataCollectApi;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.api.PraiseApi;
import com.mia.miababy.api.ShareApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.api.WeixinShareUtils;
import com.mia.miababy.files.StorageUtils;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYComment;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.model.MYShareContent.SharePlatform;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.MYVideoInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackDisabled;
import com.mia.miababy.module.sns.actcute.ShareImageView;
import com.mia.miababy.module.sns.discuss.CommentActionListener;
import com.mia.miababy.module.sns.discuss.ReplySortDialog;
import com.mia.miababy.module.sns.discuss.SubjectWithText;
import com.mia.miababy.module.sns.home.SelectionListener;
import com.mia.miababy.module.sns.publish.media.ImagePreviewActivity;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.uiwidget.video.MYVideoView;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.EventBusProxy;
import com.mia.miababy.utils.KeyboardUtil;
import com.mia.miababy.utils.analytics.EventTracker;
import com.vanniktech.emoji.EmojiEditText;

import java.util.ArrayList;
import java.util.List;

@SwipeBackDisabled
public class SubjectDetailActivity extends BaseActivity implements View.OnClickListener, BitmapLoadListener,
        CommentActionListener, SelectionListener, ShareDialog.OnWechatShareClickListener {

     ReplySortDialog discussCard;
     SubjectWithText hotDiscussHeader;
     PageLoadingView pageLoadingView;
     PullToRefreshRecyclerView pullRefreshList;
     RelativeLayout mediaLayout;
     SimpleDraweeView coverImage;
     TextView videoTimeView;
     ImageView playIcon;
     LinearLayout bottomBar;
     View bottomSeparator;
     TextView replyCountView;
     ImageView collectButton;
     ImageView likeButton;
    MYVideoView videoView;

    private RelativeLayout rootView;
    private FrameLayout replyLayout;
    private LinearLayout sendCommentLayout;
    private TextView tellButton;
    private TextView cancelButton;
    TextView sendReplyButton;
    private EmojiEditText commentInput;
    private com.vanniktech.emoji.EmojiPopup emojiPopup;
    private StaggeredGridLayoutManager layoutManager;

    /**
     * Null until the detail request succeeds. The like, collect and share handlers check it for
     * null, but several other paths dereference it directly.
     */
    MYSubject subject;
    /**
     * Rows in display order: detail rows first, then the hot-comment section. insertHotComments
     * replaces this field with a new list instead of editing it, so any earlier reference to the
     * list goes stale.
     */
    ArrayList<MYData> dataList = new ArrayList<>();
    DetailAdapter adapter;
    String subjectId;
    int position;

    /**
     * A single in-flight guard shared by requestSubject and loadComments. While either request is
     * pending, the other returns without doing anything, until finishLoading clears the flag.
     */
    boolean loading;
    boolean scrollToComment;
    /**
     * Set by markEndReached. After that the load-more listener stops calling loadComments, and
     * nothing in this class resets it.
     */
    boolean endReached;
    /**
     * Starts at 1 and is what the load-more listener passes to loadComments.
     */
    int pageNumber = 1;
    int loadedCount;

    /**
     * Number of detail rows at the top of dataList. It is fixed at the end of bindSubjectDetail
     * and used as the default splice point for comments and as the scroll target for the comment
     * section.
     */
    int detailItemCount = 0;
    /**
     * Read from the launch extras only when the intent has no data URI.
     */
    boolean showShareDialog;

    @Override
    public void onBackPressed() {
        // While the video is in full screen, Back only leaves full screen; a second Back closes
        // the screen.
        if(videoView.isFullScreenState()) {
            videoView.exitFullScreen();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_detail);

        this.rootView = (RelativeLayout) this.findViewById(R.id.root_view);
        this.pageLoadingView = (PageLoadingView) this.findViewById(R.id.page_view);

        this.mHeader = (CommonHeader) this.findViewById(R.id.commonHeader);
        // The header's right button becomes the share button, and its clicks go through onClick.
        this.mHeader.getRightButton().setBackgroundResource(R.drawable.btn_title_bar_share);
        this.mHeader.getRightButton().setPadding(0, 0, DensityUtil.dip2px(10.0F), 0);
        this.mHeader.getRightButton().setOnClickListener(this);

        this.pullRefreshList = (PullToRefreshRecyclerView) this.findViewById(R.id.listView);
        this.adapter = new DetailAdapter(this);
        this.pullRefreshList.setAdapter(this.adapter);

        // Two vertical spans. GAP_HANDLING_NONE stops the layout manager from moving items around
        // to close gaps between columns.
        this.layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        this.layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        this.pullRefreshList.getRefreshableView().setLayoutManager(this.layoutManager);
        this.pullRefreshList.getRefreshableView().addItemDecoration(new SpacingDecoration(this, DensityUtil.dip2px(5.0F)));

        // The loading view wraps the list until data arrives. Its retry button calls
        // requestSubject, which does nothing while the loading flag is still set.
        this.pageLoadingView.setContentView(this.pullRefreshList);
        this.pageLoadingView.showLoading();
        this.pageLoadingView.setOnErrorRefreshClickListener(() -> requestSubject());

        this.bottomBar = (LinearLayout) this.findViewById(R.id.bottom_bar_layout);
        this.bottomSeparator = this.findViewById(R.id.bottom_separate_line);

        this.replyLayout = (FrameLayout) this.findViewById(R.id.reply_layout);
        this.replyLayout.setOnClickListener(this);
        this.tellButton = (TextView) this.findViewById(R.id.tell);
        this.tellButton.setOnClickListener(this);
        this.replyCountView = (TextView) this.findViewById(R.id.reply_num);
        this.collectButton = (ImageView) this.findViewById(R.id.collect_btn);
        this.collectButton.setOnClickListener(this);
        this.likeButton = (ImageView) this.findViewById(R.id.like_btn);
        this.likeButton.setOnClickListener(this);

        this.sendCommentLayout = (LinearLayout) this.findViewById(R.id.send_comment_layout);
        this.cancelButton = (TextView) this.findViewById(R.id.cancel);
        this.cancelButton.setOnClickListener(this);
        this.sendReplyButton = (TextView) this.findViewById(R.id.send_reply);
        this.sendReplyButton.setOnClickListener(this);
        this.commentInput = (EmojiEditText) this.findViewById(R.id.input_comment);
        // The emoji popup is built against the root view so it can size itself to the keyboard
        // area. The toggle button's listener opens and closes it.
        this.emojiPopup = com.vanniktech.emoji.EmojiPopup.Builder.fromRootView(this.rootView).build(this.commentInput);
        ToggleButton emojiToggleButton = (ToggleButton) this.findViewById(R.id.emoji_toggle);
        emojiToggleButton.setOnCheckedChangeListener(new SubjectEmojiToggleListener(this));

        // Paging stops once endReached is set. Even before then, loadComments ignores the call
        // while another request holds the loading flag.
        this.pullRefreshList.setOnLoadMoreListener(() -> {
            if (!endReached) {
                loadComments(pageNumber);
            }
        });
        this.pullRefreshList.getRefreshableView().addOnScrollListener(new SubjectScrollListener(this));

        this.videoView = (MYVideoView) this.findViewById(R.id.video_view);
        this.mediaLayout = (RelativeLayout) this.findViewById(R.id.rl_media);
        this.coverImage = (SimpleDraweeView) this.findViewById(R.id.sd_pic);
        this.videoTimeView = (TextView) this.findViewById(R.id.videotime);
        this.playIcon = (ImageView) this.findViewById(R.id.playicon);
        this.videoView.setActionListener(new SubjectVideoCompleteListener(this));

        this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            // Nothing changes until the detail rows exist. Worked example on a 3x-density screen:
            // the threshold is 600px, so a 2000px window with a 1200px root view differs by 800px
            // and counts as keyboard shown.
            if(!dataList.isEmpty()) {
                // the keyboard counts as shown when the root view is more than 200dp shorter than the window
                boolean isShowing = rootView.getRootView().getHeight() - rootView.getHeight() > DensityUtil.dip2px(200.0F);
                sendCommentLayout.setVisibility(isShowing ? View.VISIBLE : View.GONE);
                if (!isShowing) {
                    // Hiding the keyboard discards the draft and the hint, so unsent text is lost.
                    commentInput.setHint(null);
                    commentInput.setText("");
                } else if (sendReplyButton.getTag() != null) {
                    MYComment comment = (MYComment) sendReplyButton.getTag();
                    commentInput.setHint(String.format("回复%s:", comment.comment_user.getName()));
                } else {
                    commentInput.setHint("优质评论将会被优先展示");
                }
                bottomBar.setVisibility(isShowing ? View.GONE : View.VISIBLE);
                bottomSeparator.setVisibility(isShowing ? View.GONE : View.VISIBLE);
            }
        });

        // A deep link is used only when its host is "subject". It supplies the id and sets
        // scrollToComment when the position parameter equals "comment". Without a URI, the id and
        // the share flag come from the extras instead.
        Uri uri = getIntent().getData();
        if (uri != null) {
            if (uri.getHost().equals("subject")) {
                subjectId = getIntent().getData().getQueryParameter("id");
                scrollToComment = "comment".equals(getIntent().getData().getQueryParameter("position"));
            }
        } else {
            Intent intent = getIntent();
            if (intent != null) {
                subjectId = intent.getStringExtra("subjectId");
                showShareDialog = intent.getBooleanExtra("showShareDialog", false);
            }
        }
        this.requestSubject();
        DataCollectApi.visitGroup(subjectId);

    }

    /**
     * The default title comes from a string resource. If the server sent delete_text, that text
     * becomes the title, and any delete_enable value other than 1 turns the dialog into a notice
     * with a single acknowledge button and no confirm action.
     */
    static void showDeleteDialog(SubjectDetailActivity activity) {
        boolean deletable = true;
        String title = activity.getString(R.string.sns_detail_delete_subject_title);
        MYAlertDialog dialog = new MYAlertDialog(activity);
        if (!TextUtils.isEmpty(activity.subject.delete_text)) {
            title = activity.subject.delete_text;
            if (activity.subject.delete_enable != 1) {
                deletable = false;
            }
        }
        dialog.setTitle(title);
        dialog.setNegativeButton(activity.getString(deletable ? R.string.sns_detail_delete_cancle
                : R.string.sns_detail_delete_know), null);
        if (deletable) {
            dialog.setPositiveButton(ResourceUtils.getString(R.string.sns_detail_confirm), new SubjectDeleteConfirmListener(activity));
        }
        dialog.show();
    }

    /**
     * Always treats the batch as a load-more page, so an existing hot-discussion header is kept
     * instead of rebuilt.
     */
    static void insertLoadedComments(SubjectDetailActivity activity, boolean scrollToTop, ArrayList<MYData> comments) {
        activity.insertHotComments(scrollToTop, true, comments);
    }

    /**
     * Showing focuses the input and raises the keyboard, and the global layout listener then swaps
     * in the input bar. Hiding clears the reply target first, so the next input starts as a
     * top-level comment.
     */
    private void setCommentInputVisible(boolean visible) {
        if (visible) {
            commentInput.requestFocus();
            KeyboardUtil.showKeyboard(this, commentInput);
        } else {
            sendReplyButton.setTag(null);
            KeyboardUtil.hideKeyboard(this, commentInput);
        }
    }

    final void insertHotComments(boolean scrollToTop, boolean isLoadMore, ArrayList<MYData> comments) {
        // The result is dataList[0, tailIndex) + comments + dataList[headIndex, end). Rows between
        // tailIndex and headIndex are dropped, and both indexes start at detailItemCount.
        int hotDiscussHeaderIndex = -1;
        int totalCount = this.dataList.size();
        int tailIndex = this.detailItemCount;
        int headIndex = this.detailItemCount;
        // The scan keeps the last header row's index in tailIndex and the last viewType-6 row,
        // which closes the section, in headIndex.
        for (int i = 0; i < totalCount; i++) {
            MYData data = this.dataList.get(i);
            if (data instanceof SubjectWithText) {
                hotDiscussHeaderIndex  = i;
                tailIndex = i;
            }
            if (data instanceof  SubjectItem) {
                SubjectItem subjectItem = (SubjectItem) data;
                if (subjectItem.viewType == 6) {
                    headIndex = i;
                }
            }
        }

        // With no header, no scrollToTop and no new comments, the list stays untouched.
        if (hotDiscussHeaderIndex != -1 || scrollToTop || !comments.isEmpty()) {
            if (hotDiscussHeaderIndex != -1) {
                // Rebuilding from the top removes everything through the closing row. A load-more
                // keeps the old header by moving tailIndex past it, while a full reload drops the
                // header and re-adds it below.
                if (scrollToTop) {
                    headIndex += 1;
                    if (isLoadMore) {
                        tailIndex += 1;
                    }
                } else if (headIndex == tailIndex + 1 && comments.isEmpty()) {
                    if (isLoadMore) {
                        tailIndex += 1;
                    }
                    headIndex += 1;
                } else {
                    // Otherwise nothing is removed, and the new comments go straight after the
                    // existing header.
                    headIndex = tailIndex + 1;
                    tailIndex = headIndex;
                }
            }

            // A new batch is wrapped in a header and a closing row only when the section is being
            // rebuilt or does not exist yet. Note that the caller's list itself is modified here.
            if ((scrollToTop || hotDiscussHeaderIndex == -1) && !comments.isEmpty()) {
                if (this.hotDiscussHeader == null) {
                    this.hotDiscussHeader = new SubjectWithText(this.subject, "hot");
                }
                // The header is prepended unless a load-more is continuing under a header that
                // already exists, so the header never appears twice.
                if (!isLoadMore || hotDiscussHeaderIndex == -1) {
                    comments.add(0, this.hotDiscussHeader);
                }
                comments.add(new SubjectItem(this, null, 6));
            }
            // Math.min keeps both splice points within the old list. restData is a view of the old
            // list, so it is copied in before the field is replaced.
            ArrayList<MYData> copyData = new ArrayList<MYData>(this.dataList.subList(0, Math.min(tailIndex, totalCount)));
            List<MYData> restData = this.dataList.subList(Math.min(headIndex, totalCount), totalCount);
            copyData.addAll(comments);
            copyData.addAll(restData);
            this.dataList = copyData;
        }
    }

    /**
     * Swaps the cover, play icon and duration label for the live video view and starts playback at
     * once, with no network check.
     */
    private void playVideo(MYVideoInfo videoInfo) {
        this.videoView.setVisibility(View.VISIBLE);
        this.videoView.setVideoPath(videoInfo.video_url);
        this.videoView.start();

        this.coverImage.setVisibility(View.GONE);
        this.playIcon.setVisibility(View.GONE);
        videoTimeView.setVisibility(View.GONE);
    }

    /**
     * At alpha 255 the header is treated as opaque and shows white icons, the title and the bottom
     * line; any other alpha shows black icons and hides the title. The share icon changes only
     * while the right button is shown, so a hidden button stays hidden.
     */
    static void updateHeaderAlpha(SubjectDetailActivity activity, int alpha) {
        activity.mHeader.setBackgroundColorAlpha(R.color.mia_commons_new_title_bar_bg, alpha);
        TextView rightButton = activity.mHeader.getRightButton();
        if (alpha == 255) {
            activity.mHeader.getLeftButton().setBackgroundResource(R.drawable.blog_back_white_icon);
            activity.mHeader.getTitleTextView().setVisibility(View.VISIBLE);
            if (rightButton.isShown()) {
                activity.mHeader.getRightButton().setBackgroundResource(R.drawable.blog_share_white_icon);
            }
        } else {
            activity.mHeader.getLeftButton().setBackgroundResource(R.drawable.blog_back_black_icon);
            activity.mHeader.getTitleTextView().setVisibility(View.GONE);
            if (rightButton.isShown()) {
                activity.mHeader.getRightButton().setBackgroundResource(R.drawable.blog_share_black_icon);
            }
        }
        activity.mHeader.setBottomLineVisible(alpha == 255);
    }

    /**
     * Renders the share card from actcute_share_info into a new ShareImageView. The callback
     * receives the view and whether the target is the timeline.
     */
    private void shareActcuteCard(boolean isTimeline) {
        ShareImageView shareView = new ShareImageView(this);
        shareView.bind(subject.actcute_share_info, new ShareImageCallback(this, shareView, isTimeline));
    }

    /**
     * Null-safe, so callers may use it before the subject has loaded.
     */
    final boolean isBlogSubject() {
        return this.subject != null && "blog".equals(this.subject.type);
    }

    /**
     * Does nothing while any request holds the loading flag, so taps on retry or repeated login
     * events cannot stack requests.
     */
    private void requestSubject() {
        if (!this.loading) {
            this.loading = true;
            GroupApi.getGroupDetail(this.subjectId, null, null, new SubjectDetailCallback(this));
        }
    }

    /**
     * Builds the detail rows. The share card's image and avatar are taken from the first image and
     * the author's icon. Blog subjects use blog_meta rows under a header drawn over the content.
     * Other subjects get an optional media block or image row, then the author row, the type-2
     * subject row and, if there are items, a type-3 row.
     */
    static void bindSubjectDetail(SubjectDetailActivity activity) {
        if (activity.subject != null) {
            if (activity.subject.actcute_share_info != null) {
                if (activity.subject.image_infos != null && !activity.subject.image_infos.isEmpty()) {
                    activity.subject.actcute_share_info.share_image_url = activity.subject.image_infos.get(0).getUrl();
                }
                if (activity.subject.user_info != null) {
                    activity.subject.actcute_share_info.header_url = activity.subject.user_info.icon;
                }
            }
            AnalyticsTracker.addPageParam(activity, "source", Integer.valueOf(activity.subject.source), activity.mUuid);
            if (!TextUtils.isEmpty(activity.subject.title)) {
                activity.mHeader.getTitleTextView().setText(activity.subject.title);
            } else {
                activity.mHeader.getTitleTextView().setText(activity.getString(R.string.sns_subject_new_detail_title));
            }
            if (activity.isBlogSubject() && activity.subject.blog_meta != null && !activity.subject.blog_meta.isEmpty()) {
                // For blogs the page loses its top margin and the header is brought to the front,
                // so the content starts underneath the header.
                activity.mHeader.bringToFront();
                int padding = DensityUtil.dip2px(10.0F);
                activity.mHeader.getLeftContainer().setPadding(padding, 0, 0, 0);
                activity.mHeader.getLeftButton().setBackgroundResource(R.drawable.blog_back_black_icon);
                if (activity.subject != null && activity.subject.share_info != null && !activity.subject.share_info.isEmpty()) {
                    activity.mHeader.getRightButton().setVisibility(View.VISIBLE);
                    activity.mHeader.getRightButton().setBackgroundResource(R.drawable.blog_share_black_icon);
                    activity.mHeader.getRightContainer().setPadding(0, 0, padding, 0);
                } else {
                    activity.mHeader.getRightButton().setVisibility(View.GONE);
                }
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.pageLoadingView.getLayoutParams();
                layoutParams.topMargin = 0;
                activity.pageLoadingView.setLayoutParams(layoutParams);
                activity.dataList.addAll(activity.subject.blog_meta);
            } else {
                if (activity.subject.video_info != null) {
                    // The list is placed below the media block. Heights follow 16:9, so a
                    // 1080px-wide screen gives 1080 / 1.7777778 = 607px for the video and 1080 * 9
                    // / 16 = 607px for the cover and media block.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.pageLoadingView.getLayoutParams();
                    layoutParams.addRule(RelativeLayout.BELOW, R.id.rl_media);
                    layoutParams.topMargin = 0;
                    if (activity.mediaLayout.getVisibility() != View.VISIBLE) {
                        activity.mediaLayout.setVisibility(View.VISIBLE);
                    }
                    MYVideoInfo videoInfo = activity.subject.video_info;
                    if (videoInfo != null && videoInfo.video_url != null && !videoInfo.video_url.trim().isEmpty()) {
                        activity.videoView.getLayoutParams().height = (int) (activity.getResources().getDisplayMetrics().widthPixels
                                / 1.7777778F);
                        activity.videoTimeView.setVisibility(View.VISIBLE);
                        activity.videoTimeView.setText(videoInfo.video_time);
                        FrameLayout.LayoutParams coverParams = (FrameLayout.LayoutParams) activity.coverImage.getLayoutParams();
                        int height = coverParams.height = (int) (DensityUtil.getScreenWidth() * 9.0F / 16.0F);
                        activity.coverImage.setLayoutParams(coverParams);
                        RelativeLayout.LayoutParams mediaParams = (RelativeLayout.LayoutParams) activity.mediaLayout.getLayoutParams();
                        mediaParams.height = height;
                        activity.mediaLayout.setLayoutParams(mediaParams);
                        ImageLoader.display(videoInfo.cover_image, activity.coverImage, new ImageRatioListener(activity));
                        activity.coverImage.setOnClickListener(new VideoClickListener(activity, videoInfo));
                    } else {
                        // Video info without a usable URL hides the player and the duration label.
                        // The media block is still shown.
                        activity.videoView.setVisibility(View.GONE);
                        activity.videoTimeView.setVisibility(View.GONE);
                    }
                } else if (activity.subject.small_image_infos != null && !activity.subject.small_image_infos.isEmpty()) {
                    // The type-0 image row is added only when there is no video_info at all.
                    activity.dataList.add(new SubjectItem(activity, null, 0));
                }
                if (activity.subject.user_info != null) {
                    activity.dataList.add(activity.subject.user_info);
                }
                activity.dataList.add(new SubjectItem(activity, activity.subject, 2));
                if (activity.subject.items != null && !activity.subject.items.isEmpty()) {
                    activity.dataList.add(new SubjectItem(activity, null, 3));
                }
            }
            // Recorded only after every detail row has been added, so it equals the index of the
            // first comment-section row.
            activity.detailItemCount = activity.dataList.size();
            activity.adapter.notifyDataSetChanged();
            // Scrolls to the end of the detail rows when the deep link asked for the comments.
            if (activity.scrollToComment) {
                activity.pullRefreshList.getRefreshableView().scrollToPosition(activity.dataList.size());
            }
        }
    }

    /**
     * Clears the shared loading flag so another request can start. It always returns false.
     */
    static boolean finishLoading(SubjectDetailActivity activity) {
        activity.loading = false;
        return false;
    }

    /**
     * Stops further paging. It always returns true.
     */
    static boolean markEndReached(SubjectDetailActivity activity) {
        activity.endReached = true;
        return true;
    }

    static void hideCommentInput(SubjectDetailActivity activity) {
        activity.setCommentInputVisible(false);
    }

    /**
     * The argument is passed both to the request and to its callback. The call is dropped while
     * the loading flag is set.
     */
    public final void loadComments(int sort) {
        if (!this.loading) {
            this.loading = true;
            GroupApi.getRelateSubjects(subjectId, sort, new RelateSubjectCallback(this, sort));
        }
    }

    /**
     * Closes the dialog right after sending the delete request, without waiting for the response.
     */
    final void deleteSubject(DialogInterface dialog) {
        GroupApi.deleteGroup(subjectId, new SubjectDeleteCallback(this));
        dialog.dismiss();
    }

    /**
     * Plays at once on Wi-Fi. On any other connection it first asks for confirmation, and
     * cancelling does nothing.
     */
    final void playVideoWithNetworkCheck(MYVideoInfo videoInfo) {
        if (!NetworkUtil.getNetworkConnection(this).equals(NetworkConnection.WIFI_CONNECTED)) {
            MYAlertDialog dialog = new MYAlertDialog(this, R.string.sns_detail_play_dialog_tips);
            dialog.setNegativeButton(ResourceUtils.getString(R.string.sns_detail_cancel), null);
            dialog.setPositiveButton(ResourceUtils.getString(R.string.confirm), new VideoDialogClickListener(this, videoInfo));
            dialog.show();
        } else {
            playVideo(videoInfo);
        }
    }

    final void onPlayConfirmed(MYVideoInfo videoInfo, DialogInterface dialog) {
        playVideo(videoInfo);
        dialog.dismiss();
    }

    /**
     * Not gated by the loading flag, so it can run alongside a subject or page request. It
     * requires subject to be loaded.
     */
    public final void loadCommentList(String hot, boolean isHotDiscuss) {
        GroupApi.getCommentList(subject.id, hot, "0", 50, new CommentListCallback(this, hot, isHotDiscuss));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_back_btn:
                this.finish();
                break;

            case R.id.header_right_btn:
                this.onEventShareDialog();
                break;

            case R.id.send_reply:
                // Whitespace-only text is rejected, but the text sent is untrimmed.
                if (TextUtils.isEmpty(this.commentInput.getText().toString().trim())) {
                    Toast.makeText(this, "评论内容不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    // The button stays unclickable so a second tap cannot submit again. Nothing in
                    // this class makes it clickable again.
                    v.setClickable(false);
                    // The tag is taken once and cleared. When set, it makes the request a reply
                    // through parentId; otherwise parentId is null and the comment is top-level.
                    Object tag = v.getTag();
                    MYComment comment = null;
                    if (tag != null) {
                        comment = (MYComment) tag;
                        v.setTag(null);
                    }
                    CommentSubmitRequest request = new CommentSubmitRequest();
                    request.id = subject.id;
                    request.comment = this.commentInput.getText().toString();
                    request.parentId = comment != null ? comment.id : null;
                    CommentApi.submitComment(request, new SubjectDetailCommentSubmitCallback(this, comment));
                }
                break;

            case R.id.cancel:
                this.setCommentInputVisible(false);
                break;

            case R.id.reply_layout:
                // detailItemCount is the first position after the detail rows, so this jumps to
                // the comment section.
                this.pullRefreshList.getRefreshableView().scrollToPosition(this.detailItemCount);
                break;

            case R.id.tell:
                this.pullRefreshList.getRefreshableView().scrollToPosition(this.detailItemCount);
                this.setCommentInputVisible(true);
                break;

            // Logged-out users are sent to login. Otherwise the button is disabled while the
            // request runs, and the call cancels or adds the praise depending on the current
            // state.
            case R.id.like_btn:
                if (this.subject != null) {
                    if (!UserSessionApi.isLoggedIn()) {
                        ActivityNavigator.openLoginPage(this);
                    } else {
                        this.likeButton.setClickable(false);
                        if (this.subject.isFanciedByMe()) {
                            PraiseApi.cancelPraise(this.subject.getId(), new PraiseCallback(this));
                        } else {
                            PraiseApi.praise(this.subject.getId(), new PraiseCallback(this));
                        }
                    }
                }
                break;

            case R.id.collect_btn:
                // Same flow as the like button, choosing collect or uncollect from isFollowByMe.
                if (this.subject != null) {
                    if (!UserSessionApi.isLoggedIn()) {
                        ActivityNavigator.openLoginPage(this);
                    } else {
                        this.collectButton.setClickable(false);
                        if (this.subject.isFollowByMe()) {
                            GroupApi.cancelCollectGroup(this.subject.id, new CollectCallback(this));
                        } else {
                            GroupApi.collectGroup(this.subject.id, "1", new CollectCallback(this));
                        }
                    }
                }
                break;

        }
    }

    @Override
    public final void onCommentReply(MYComment comment) {
        // The stored comment is what the layout listener turns into the reply hint and what
        // send_reply uses as the parent.
        this.sendReplyButton.setTag(comment);
        this.setCommentInputVisible(true);
    }

    @Override
    public final void onCommentDelete(MYComment comment) {
        // Decrements the count and removes the row, then runs insertHotComments with an empty
        // batch. If this was the last comment, that also removes the orphaned header and closing
        // row.
        this.subject.comment_count = Integer.valueOf(this.subject.comment_count.intValue() - 1);
        this.dataList.remove(comment);
        ArrayList<MYData> commentList = new ArrayList<MYData>();
        this.insertHotComments(false, false, commentList);
        this.adapter.notifyDataSetChanged();

        // The counter is hidden at zero. At any other value it is only updated, so a hidden
        // counter is not shown again here.
        if (this.subject.comment_count.intValue() == 0) {
            this.replyCountView.setVisibility(View.GONE);
        } else {
            this.replyCountView.setText(String.valueOf(this.subject.comment_count));
        }
    }

    public void onEventLogin() {
        // Reloads after login so user-specific state is fetched again. It does nothing while a
        // request is pending.
        this.requestSubject();
    }

    public void onEventShare(String text, ShareApi.SharePlatfromType type, boolean isCloseShareDialog) {
        // The share is reported only when the event closes the share dialog.
        if(isCloseShareDialog) {
            ShareApi.shareToPlatform("subject", this.subjectId, type);
        }
    }

    public void onEventShareDialog() {
        // Does nothing before the subject has loaded.
        if(this.subject != null) {
            SharePlatform[] platforms = this.subject.getSharePlatforms();
            ShareDialog shareDialog = new ShareDialog(this, platforms);
            shareDialog.setOnWechatShareClickListener(this);
            shareDialog.show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onShareToMomentsClick() {
        // Shows a progress dialog, then gathers poster images from one of three sources: the share
        // card, the blog cover image, or the subject's own images. This activity is passed as the
        // load listener, and its onLoaded and onFailed close the progress dialog.
        EventBusProxy.setShareTarget(this);
        this.showProgressLoading(this.getString(R.string.sns_card_share_going), false);

        if(subject.actcute_share_info != null) {
            shareActcuteCard(true);
        } else if(this.isBlogSubject()) {
            ArrayList<String> imageList = new ArrayList<String>();
            imageList.add(subject.cover_image.getUrl());
            MiYaGroupCardSharePosterView.loadImages(imageList, this);
        } else {
            MiYaGroupCardSharePosterView.loadImages(this.subject.image_url, this);
        }
    }

    @Override
    public void onShareToWechatClick() {
        EventBusProxy.setShareTarget(this);
        if(subject.actcute_share_info != null) {
            shareActcuteCard(false);
        } else {
            SharePlatform weixin = SharePlatform.weixin;
            MYShareContent shareContent = null;
            // Uses the first share_info entry for the weixin platform. If there is none,
            // shareContent stays null and is passed on as null.
            for(MYShareContent content : subject.share_info) {
                if(content.platform == weixin) {
                    shareContent = content;
                    break;
                }
            }
            WeixinShareUtils.shareSubject(subject, false, shareContent, this);
        }
    }

    @Override
    public final void onLoaded() {
        this.dismissProgressLoading();
        // Lays the poster out off screen at exactly 375dp wide with an unspecified height, saves
        // it as a uniquely named JPEG, and shares that file.
        MiYaGroupCardSharePosterView sharePosterView = new MiYaGroupCardSharePosterView(this);
        sharePosterView.bindSubject(this.subject);
        sharePosterView.measure(
                View.MeasureSpec.makeMeasureSpec(DensityUtil.dip2px(375.0F), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        String path = AppUtils.saveViewAsJpeg(sharePosterView, 375, StorageUtils.createUniqueFile(".jpg"));
        WeixinShareUtils.shareImageFile(path, null, true);
    }

    @Override
    public final void onFailed() {
        // Closes the progress dialog and shows the failure message.
        this.dismissProgressLoading();
        AppUtils.showToastRes(R.string.sns_card_share_failed);
    }

    @Override
    public final void onSelected(int type) {
        EventTracker.onEventMYGroupSubjectDetailImageClick();
        // Opens the preview over the subject's full-size image list, passing the selection value
        // on unchanged.
        ActivityNavigator.openImagePreview(this, this.subject.image_infos, type, ImagePreviewActivity.PreviewType.PhotoPreview);
    }

    final void dismissEmojiPopup() {
        // Uses toggle, so the result depends on the popup's current state: a popup that is showing
        // gets closed.
        this.emojiPopup.toggle();
    }

}
