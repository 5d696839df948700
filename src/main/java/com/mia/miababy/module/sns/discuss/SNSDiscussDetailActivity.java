/*
 * Screen for one discussion subject, showing its comments in a pull-to-refresh list with a bottom
 * bar for reply, like, collect and share. onCreate reads the subject id from the launching URI's
 * id query parameter or from the subjectId extra, wires the views and calls loadData; results
 * arrive in callback objects that are built with this activity. Both loadData and loadComments
 * skip their request while loadingData is set. The items list holds header entries first and then
 * comment sections that mergeComments splices in at positions found by scanning for marker items,
 * with headerCount recording where comments begin. A layout listener swaps the bottom bar for the
 * send-comment row when the soft keyboard appears, and the reply target travels between methods as
 * the send button's tag.
 */
package com.mia.miababy.module.sns.discuss;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.mia.analytics.api.AnalyticsTracker;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.api.CommentApi;
import com.mia.miababy.api.CommentSubmitRequest;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.api.PraiseApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.api.WeixinShareUtils;
import com.mia.miababy.files.StorageUtils;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYComment;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.sns.detail.BitmapLoadListener;
import com.mia.miababy.module.sns.detail.MiYaGroupCardSharePosterView;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.EventBusProxy;
import com.mia.miababy.utils.KeyboardUtil;
import com.vanniktech.emoji.EmojiEditText;

import java.util.ArrayList;
import java.util.List;

public class SNSDiscussDetailActivity extends BaseActivity implements View.OnClickListener, BitmapLoadListener, CommentActionListener, ShareDialog.OnWechatShareClickListener {
    private ImageView backButton;
    ImageView shareButton;
    PageLoadingView loadingView;
    PullToRefreshRecyclerView recyclerView;
    private RelativeLayout rootView;
    SNSDiscussDetailUserInfo userInfoView;
    TextView descTitle;
    DiscussAdapter adapter;
    MYSubject subject;
    LinearLayout bottomBar;
    View bottomSeparator;
    TextView replyNum;
    ImageView collectButton, likeButton;
    private FrameLayout replyLayout;
    View emptyView;
    private TextView tellButton;
    LinearLayoutManager layoutManager;

    private LinearLayout sendCommentLayout;
    private TextView cancelButton;
    TextView sendReplyButton;
    /**
     * Index in items of the first entry after the header block, set by addHeaderItems; it is the
     * default splice point in mergeComments and the scroll target for the tell and reply_layout
     * clicks.
     */
    int headerCount;
    ReplySortDialog replyHelper;
    private EmojiEditText commentInput;
    private com.vanniktech.emoji.EmojiPopup emojiPopup;

    /**
     * mergeComments replaces this reference with a new list instead of editing it, so code that
     * holds the old list reference keeps the old contents.
     */
    ArrayList<MYData> items = new ArrayList<MYData>();

    /**
     * Next page to request; it starts at 1 and the load-more listener passes it to loadComments.
     */
    int pageIndex = 1;
    /**
     * noMoreData stops the load-more listener, and pendingScroll is set when scrollToItem had to
     * jump to a position below the visible range.
     */
    boolean loadingData, noMoreData, pendingScroll;
    String subjectId;

    /**
     * Built once on first use and reused by mergeComments as the title placed before a new comment
     * section.
     */
    SubjectWithText hotTitle;

    /**
     * Position in items of the comment being replied to, set by onCommentReply.
     */
    int selectedIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.sns_discuss_detail);

        Intent intent = this.getIntent();
        Uri uri = intent.getData();
        // A URI takes precedence over the extra when both are present.
        if (uri != null) {
            this.subjectId = uri.getQueryParameter("id");
        } else {
            this.subjectId = intent.getStringExtra("subjectId");
        }

        this.rootView = (RelativeLayout) this.findViewById(R.id.root_view);

        this.backButton = (ImageView) this.findViewById(R.id.header_back_btn);
        this.backButton.setOnClickListener(this);

        this.shareButton = (ImageView) this.findViewById(R.id.header_share_btn);
        this.shareButton.setOnClickListener(this);

        this.descTitle = (TextView) this.findViewById(R.id.desc_title);
        this.userInfoView = (SNSDiscussDetailUserInfo) this.findViewById(R.id.user_info);

        this.loadingView = (PageLoadingView) this.findViewById(R.id.page_loading_view);
        this.recyclerView = (PullToRefreshRecyclerView) this.findViewById(R.id.recycler_view);
        this.layoutManager = new LinearLayoutManager(this);
        this.recyclerView.getRefreshableView().setLayoutManager(layoutManager);
        this.recyclerView.getRefreshableView().addItemDecoration(new ItemOffsetDecoration(this));
        this.loadingView.setContentView(this.recyclerView);
        this.loadingView.showLoading();

        this.bottomBar = (LinearLayout) this.findViewById(R.id.bottom_bar_layout);
        this.bottomSeparator = this.findViewById(R.id.bottom_separate_line);

        this.replyLayout = (FrameLayout) this.findViewById(R.id.reply_layout);
        this.replyLayout.setOnClickListener(this);
        this.tellButton = (TextView) this.findViewById(R.id.tell);
        this.tellButton.setOnClickListener(this);
        this.replyNum = (TextView) this.findViewById(R.id.reply_num);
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

        // The popup is anchored to the root view and types into commentInput.
        this.emojiPopup = com.vanniktech.emoji.EmojiPopup.Builder.fromRootView(this.rootView).build(this.commentInput);

        ToggleButton emojiButton = (ToggleButton) this.findViewById(R.id.emoji_toggle);
        emojiButton.setOnCheckedChangeListener(new DiscussEmojiToggleListener(this));

        this.adapter = new DiscussAdapter(this);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setOnLoadMoreListener(() -> {
            // Load-more requests the current pageIndex unless noMoreData is set.
            if (!noMoreData) loadComments(pageIndex);
        });

        this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            // This runs on every layout pass; until items has content the send row and bottom bar
            // are left as they are.
            if (items.isEmpty()) {
                return;
            }

            // the soft keyboard is considered shown when the root view shrank by more than 200dp
            boolean keyboardShown = rootView.getRootView().getHeight() - rootView.getHeight() > DensityUtil.dp(200);
            // For example at density 3 the limit is 600px; a 2000px root shrunk to 1200px leaves
            // 800px, so the send row shows and the bottom bar and separator hide.
            sendCommentLayout.setVisibility(keyboardShown ? View.VISIBLE : View.GONE);
            if (keyboardShown) {
                // A tag means a reply is pending, so the hint names the replied comment's author.
                if (sendReplyButton.getTag() != null) {
                    MYComment comment = (MYComment) sendReplyButton.getTag();
                    commentInput.setHint(String.format("回复%s:", comment.comment_user.getName()));
                } else {
                    commentInput.setHint("优质评论将会被优先展示");
                }
            } else {
                // When the keyboard closes the hint and any typed text are cleared, so an unsent
                // draft does not survive.
                commentInput.setHint(null);
                commentInput.setText("");
            }

            bottomBar.setVisibility(keyboardShown ? View.GONE : View.VISIBLE);
            bottomSeparator.setVisibility(keyboardShown ? View.GONE : View.VISIBLE);
        });

        this.recyclerView.getRefreshableView().addOnScrollListener(new DiscussScrollListener(this));

        this.loadData();
    }

    /**
     * Skips the request while loadingData is true; the flag is not cleared in this method, so
     * another load starts only after code elsewhere clears it.
     */
    private void loadData() {
        if (!loadingData) {
            loadingData = true;
            GroupApi.getGroupDetail(this.subjectId, null, null, new DiscussDetailCallback(this));
        }
    }

    /**
     * Does nothing until subject is set; the dialog lists the subject's platforms and sends both
     * WeChat choices back to onShareToMomentsClick and onShareToWechatClick.
     */
    public void onEventShareDialog() {
        if (this.subject != null) {
            MYShareContent.SharePlatform[] platforms = this.subject.getSharePlatforms();
            ShareDialog shareDialog = new ShareDialog(this, platforms);
            shareDialog.setOnWechatShareClickListener(this);
            shareDialog.show();
        }
    }

    final void dismissEmojiPopup() {
        this.emojiPopup.toggle();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_share_btn:
                this.onEventShareDialog();
                break;
            case R.id.header_back_btn:
                this.finish();
                break;
            case R.id.cancel:
                this.toggleCommentInput(false);
                break;
            case R.id.send_reply:
                // The trimmed text is used only for the emptiness check; the request below sends
                // the untrimmed input text.
                String comment = this.commentInput.getText().toString().trim();
                if (TextUtils.isEmpty(comment)) {
                    Toast.makeText(this, "评论内容不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The button is disabled so a second tap cannot submit the same comment again
                // while the request runs.
                v.setClickable(false);

                MYComment replyComment = null;
                Object tag = v.getTag();
                // The tag set by onCommentReply turns this into a reply; clearing it at once makes
                // the next send a top-level comment unless another reply is chosen, and parentId
                // stays null for a top-level comment.
                if (tag != null) {
                    replyComment = (MYComment) tag;
                    v.setTag(null);
                }

                CommentSubmitRequest params = new CommentSubmitRequest();
                params.id = this.subject.id;
                params.comment = this.commentInput.getText().toString();
                params.parentId = replyComment == null ? null : replyComment.id;

                CommentApi.submitComment(params, new ReplyDetailSubmitCallback(this, replyComment));
                break;
            case R.id.like_btn:
                v.setClickable(false);
                MYSubject commentSubject = this.subject;
                if (!UserSessionApi.isLoggedIn()) {
                    ActivityNavigator.openLoginPage(this);
                } else {
                    // A liked subject gets its like cancelled, otherwise a like is added; both
                    // paths report to the same callback type.
                    if (commentSubject.isFanciedByMe()) {
                        PraiseApi.cancelPraise(commentSubject.getId(), new DiscussDetailPraiseCallback(this));
                    } else {
                        PraiseApi.praise(commentSubject.getId(), new DiscussDetailPraiseCallback(this));
                    }
                }
                break;
            case R.id.collect_btn:
                v.setClickable(false);
                if (!UserSessionApi.isLoggedIn()) {
                    ActivityNavigator.openLoginPage(this);
                } else {
                    // Same toggle for collecting: an existing collect is cancelled, otherwise the
                    // subject is collected.
                    if (subject.isFollowByMe()) {
                        GroupApi.cancelCollectGroup(subject.id, new CollectCallback(this));
                    } else {
                        GroupApi.collectGroup(subject.id, "1", new CollectCallback(this));
                    }
                }
                break;
            case R.id.tell:
                // Both tell and reply_layout scroll so the first entry after the header is in
                // view; tell also opens the keyboard.
                this.scrollToItem(this.headerCount);
                this.toggleCommentInput(true);
                break;
            case R.id.reply_layout:
                this.scrollToItem(this.headerCount);
                break;
        }
    }

    /**
     * Showing focuses the input before raising the keyboard; hiding also drops any pending reply
     * target from the send button's tag.
     */
    void toggleCommentInput(boolean show) {
        if (show) {
            this.commentInput.requestFocus();
            KeyboardUtil.showKeyboard(this, this.commentInput);
        } else {
            this.sendReplyButton.setTag(null);
            KeyboardUtil.hideKeyboard(this, this.commentInput);
        }
    }

    /**
     * Three cases by visible range: at or above the first visible position, scrollToPosition puts
     * pos at the top; inside the range, the child at pos - first gives the pixel offset, e.g.
     * first 3, pos 5, child 2 top 400px, so the list scrolls by 400; below the range,
     * scrollToPosition only brings it into view and pendingScroll is set.
     */
    private void scrollToItem(int pos) {
        int first = this.layoutManager.findFirstVisibleItemPosition();
        int last = this.layoutManager.findLastVisibleItemPosition();
        RecyclerView recyclerView = this.recyclerView.getRefreshableView();
        if (pos <= first) {
            recyclerView.scrollToPosition(pos);
        } else if (pos <= last) {
            int top = recyclerView.getChildAt(pos - first).getTop();
            recyclerView.scrollBy(0, top);
        } else {
            recyclerView.scrollToPosition(pos);
            this.pendingScroll = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Attaches the subject id to this page's analytics parameters on every resume.
        AnalyticsTracker.addPageParam(this, "id", this.subjectId, mUuid);
    }

    @Override
    public void onShareToMomentsClick() {
        this.sharetoMiya();
    }

    @Override
    public void onShareToWechatClick() {
        this.sharefriends();
    }

    /**
     * Poster sharing runs in two steps: images load first with a progress dialog shown, then
     * onLoaded or onFailed continues the flow.
     */
    private void sharetoMiya() {
        EventBusProxy.setShareTarget(this);
        this.showProgressLoading(this.getString(R.string.sns_card_share_going), false);
        MiYaGroupCardSharePosterView.loadImages(this.subject.image_url, this);
    }

    /**
     * Takes the first share_info entry for the weixin platform; when none matches, shareContent
     * stays null and is passed on as null.
     */
    private void sharefriends() {
        EventBusProxy.setShareTarget(this);
        MYShareContent.SharePlatform platform = MYShareContent.SharePlatform.weixin;
        MYShareContent shareContent = null;
        for (MYShareContent content : this.subject.share_info) {
            if (content.platform == platform) {
                shareContent = content;
                break;
            }
        }

        WeixinShareUtils.shareSubject(this.subject, false, shareContent, this);
    }

    @Override
    public void onLoaded() {
        this.dismissProgressLoading();
        MiYaGroupCardSharePosterView view = new MiYaGroupCardSharePosterView(this);
        view.bindSubject(this.subject);
        // Measured at exactly 375dp wide with unbounded height, so the poster takes its natural
        // height before being saved to a new unique .jpg and shared.
        view.measure(
                View.MeasureSpec.makeMeasureSpec(DensityUtil.dp(375), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        String path = AppUtils.saveViewAsJpeg(view, 375, StorageUtils.createUniqueFile(".jpg"));

        WeixinShareUtils.shareImageFile(path, null, true);
    }

    @Override
    public void onFailed() {
        this.dismissProgressLoading();
        AppUtils.showToastRes(R.string.sns_card_share_failed);
    }

    /**
     * Zero hides the badge and counts above 99 display as 99, e.g. 150 shows 99 and 0 shows
     * nothing.
     */
    void updateReplyNum(int count) {
        if (count == 0) {
            this.replyNum.setVisibility(View.GONE);
        } else {
            this.replyNum.setVisibility(View.VISIBLE);
            this.replyNum.setText(String.valueOf(count > 99 ? 99 : count));
        }
    }

    /**
     * The user header and the description title are shown in turn, never both at once; hiding the
     * header also refreshes the whole list.
     */
    void showUserInfo(boolean show) {
        this.userInfoView.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            this.userInfoView.refreshFocusState();
        } else {
            this.adapter.notifyDataSetChanged();
        }
        this.descTitle.setVisibility(!show ? View.VISIBLE : View.GONE);
    }

    // builds the items shown above the comments; headerCount marks where the comments begin
    void addHeaderItems() {
        this.items.add(new UserItemData(this, this.subject.user_info));
        this.items.add(new SubjectItemData(this, this.subject, 1));
        // Entries with a title or a user are removed from the subject's own blog_meta list, and
        // the index steps back after each removal so the next entry is not skipped; for [a with
        // title, b, c with user] only b is appended.
        if (this.subject.blog_meta != null) {
            for (int i = 0; i < this.subject.blog_meta.size(); i++) {
                if (!TextUtils.isEmpty(this.subject.blog_meta.get(i).blog_title)
                        || this.subject.blog_meta.get(i).blog_user != null) {
                    this.subject.blog_meta.remove(i);
                    i--;
                }
            }
            this.items.addAll(this.subject.blog_meta);
        }
        this.items.add(new SubjectItemData(this, this.subject, 4));
        // Recorded before the optional ad banner, so comments inserted at headerCount land ahead
        // of the banner.
        this.headerCount = this.items.size();
        if (this.subject.advertisment != null && !this.subject.advertisment.isEmpty()) {
            this.items.add(new AdBannerData(this, this.subject.advertisment));
        }
    }

    /**
     * Splices commentList into items between a section title and its end marker and builds a new
     * list; when no section exists yet, the comments are wrapped with hotTitle and a type 8 item
     * and inserted at headerCount. Example: items [U, S1, S4] with headerCount 3 and comments [c1,
     * c2] gives [U, S1, S4, hot, c1, c2, m8].
     */
    final void mergeComments(boolean pullToRefresh, boolean updateHot, ArrayList<MYData> commentList) {
        int start = headerCount, end = headerCount;

        boolean hasHeader = false;
        int size = items.size();

        // The last SubjectWithText sets start and the last type 8 SubjectItemData sets end; if
        // either is missing, that bound stays at headerCount.
        for (int i = 0; i < size; i++) {
            MYData data = items.get(i);
            if (data instanceof SubjectWithText) {
                hasHeader = true;
                start = i;
            }
            if (data instanceof SubjectItemData && ((SubjectItemData) data).type == 8) {
                end = i;
            }
        }

        // With no section, no pull-to-refresh and nothing to add, items is left unchanged.
        if (hasHeader || pullToRefresh || !commentList.isEmpty()) {
            if (hasHeader) {
                // On refresh the old comments and end marker are replaced; when updateHot is true
                // the existing title is kept.
                if (pullToRefresh) {
                    end++;
                    if (updateHot) start++;
                } else if (end == start + 1 && commentList.isEmpty()) {
                    if (updateHot) start++;
                    end++;
                } else {
                    // Otherwise the new comments are inserted right after the title and nothing is
                    // removed, so with [.., hot, c1, c2, m8] a new page [c3] becomes [.., hot, c3,
                    // c1, c2, m8].
                    start++;
                    end = start;
                }
            }

            // Only a refresh or a first section gets the end marker appended, plus the title
            // unless an existing title was kept.
            if (pullToRefresh || !hasHeader) {
                if (!commentList.isEmpty()) {
                    if (this.hotTitle == null) this.hotTitle = new SubjectWithText(this.subject, "hot");
                    if (!updateHot || !hasHeader) {
                        commentList.add(0, this.hotTitle);
                    }
                    commentList.add(new SubjectItemData(this, null, 8));
                }
            }

            // Clamping keeps subList in range when the scanned bounds point past the end.
            int commentStart = Math.min(start, size);
            int commentEnd = Math.min(end, size);

            ArrayList<MYData> newList = new ArrayList<MYData>(items.subList(0, commentStart));

            List<MYData> oldList = items.subList(commentEnd, size);
            newList.addAll(commentList);
            newList.addAll(oldList);

            items = newList;
        }
    }

    /**
     * A page request is dropped while the detail or another page is loading, because it shares
     * loadingData with loadData; the page number travels into the callback.
     */
    public final void loadComments(int page) {
        if (!this.loadingData) {
            this.loadingData = true;
            GroupApi.getRelateSubjects(this.subject.id, page, new RelateSubjectCallback(this, page));
        }
    }

    public final void loadCommentsFor(String id, boolean commentTypeFlag) {
        // Requests up to 50 comments for the given id without checking or setting loadingData; the
        // id and flag travel to the callback.
        GroupApi.getCommentList(subject.id, id, "0", 50, new CommentListCallback(this, id, commentTypeFlag));
    }

    @Override
    public final void onCommentReply(MYComment comment) {
        // The tag is later read by the layout listener for the hint and by the send handler for
        // parentId.
        this.sendReplyButton.setTag(comment);

        int index = -1;
        if (comment != null) {
            // The search compares references, so only the same object held in items is found; a
            // null or absent comment skips the scroll but still opens the keyboard.
            for (int i = 0; i < items.size(); i++) {
                MYData data = items.get(i);
                if (data == comment) {
                    index = i;
                    break;
                }
            }
        }

        if (index != -1) {
            this.selectedIndex = index;
            this.scrollToItem(index);
        }

        this.toggleCommentInput(true);
    }

    @Override
    public final void onCommentDelete(MYComment comment) {
        // The count is decremented before the comment is removed, and mergeComments with an empty
        // list then drops a section left holding only its title and end marker.
        this.subject.comment_count--;

        this.items.remove(comment);

        this.mergeComments(false, false, new ArrayList<MYData>());

        this.adapter.notifyDataSetChanged();

        int commentCount = this.subject.comment_count;
        if (commentCount == 0) {
            this.replyNum.setVisibility(View.GONE);
        } else {
            this.replyNum.setText(String.valueOf(commentCount));
        }
    }
}
