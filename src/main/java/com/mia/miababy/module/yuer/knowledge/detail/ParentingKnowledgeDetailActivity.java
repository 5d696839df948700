/*
 * Shows one parenting knowledge subject: its blog content, then a hot-comment block, then an
 * advertisement entry and pages of related subjects, all kept in the single list items and redrawn
 * through adapter notifications. Server responses are handled by separate callback classes that
 * write straight into this activity's package-private fields (subject, items, page, loading,
 * noMore, blogStart, hotHeader). Loading runs in a chain: loadSubject, then SubjectLoadCallback
 * requests hot comments, whose onStart requests related page 1, and load-more requests later
 * pages. The user can also like, collect, comment, reply and share, and the bottom bar is swapped
 * for a comment composer while the keyboard is up.
 */
package com.mia.miababy.module.yuer.knowledge.detail;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.api.CommentApi;
import com.mia.miababy.api.CommentSubmitRequest;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.api.PraiseApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.api.WeixinShareUtils;
import com.mia.miababy.exp.R;
import com.mia.miababy.files.StorageUtils;
import com.mia.miababy.model.MYComment;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.model.MYShareContent.SharePlatform;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.sns.detail.BitmapLoadListener;
import com.mia.miababy.module.sns.detail.MiYaGroupCardSharePosterView;
import com.mia.miababy.module.sns.discuss.CommentActionListener;
import com.mia.miababy.module.sns.discuss.ReplySortDialog;
import com.mia.miababy.module.sns.discuss.SubjectWithText;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.EventBusProxy;
import com.mia.miababy.utils.KeyboardUtil;
import com.vanniktech.emoji.EmojiEditText;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ParentingKnowledgeDetailActivity extends BaseActivity implements View.OnClickListener, BitmapLoadListener,
                                                                              CommentActionListener, ShareDialog.OnWechatShareClickListener {

    /**
     * Null until SubjectLoadCallback stores the loaded detail.
     */
    MYSubject subject;
    /**
     * Taken from the deep link's id query parameter or from the subjectId extra; it stays null if
     * neither applies.
     */
    String subjectId;

    private TextView descTitle;
    PageLoadingView loadingView;
    PullToRefreshRecyclerView recyclerView;
    LinearLayoutManager layoutManager;

    LinearLayout bottomBar;
    private TextView tellButton;
    private FrameLayout replyLayout;
    TextView replyNumView;
    ImageView collectButton;
    ImageView likeButton;
    View bottomSeparateLine;

    private LinearLayout sendCommentLayout;
    private TextView cancelButton;
    TextView sendReplyButton;
    private EmojiEditText commentInput;
    private RelativeLayout rootView;
    private com.vanniktech.emoji.EmojiPopup emojiPopup;
    private boolean fromComment;
    /**
     * Index in items just past the blog entries, set once the subject loads. The comment block is
     * spliced in here, and the tell and reply buttons scroll here.
     */
    int blogStart = 0;
    /**
     * Index in items of the comment being replied to, set only when onCommentReply finds that
     * comment by identity.
     */
    int commentPosition;

    KnowledgeAdapter adapter;
    /**
     * Set by RelateSubjectCallback when a page comes back empty; from then on load-more sends no
     * request.
     */
    boolean noMore;
    /**
     * Next related-subjects page to request; RelateSubjectCallback sets it to its own page plus
     * one.
     */
    int page = 1;
    /**
     * Shared guard for loadSubject and loadRelatedSubjects, so only one of them can send at a
     * time; the callbacks clear it in onStart.
     */
    boolean loading;
    /**
     * Set by scrollToItem when the target lay past the last visible row and only scrollToPosition
     * could be used.
     */
    boolean scrollPending;
    ReplySortDialog commentHelper;
    /**
     * Holds blog entries, then the optional header, comments and type-6 end marker, then any
     * advertisement entry, the type-8 item and related subjects. refreshItems replaces this list
     * with a new one.
     */
    ArrayList<MYData> items = new ArrayList<>();
    /**
     * Created lazily by refreshItems and reused afterwards; CommentListCallback copies its keyword
     * into text.
     */
    SubjectWithText hotHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yuer_knowledge_detail);

        rootView = (RelativeLayout) findViewById(R.id.root_view);
        mHeader = (CommonHeader) findViewById(R.id.commonHeader);
        mHeader.getRightButton().setBackgroundResource(R.drawable.btn_title_bar_share);
        mHeader.getRightButton().setPadding(0, 0, DensityUtil.dip2px(10F), 0);
        mHeader.getRightButton().setOnClickListener(this);

        descTitle = (TextView) findViewById(R.id.desc_title);
        loadingView = (PageLoadingView) findViewById(R.id.page_loading_view);
        recyclerView = (PullToRefreshRecyclerView) findViewById(R.id.recycler_view);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.getRefreshableView().setLayoutManager(layoutManager);
        recyclerView.getRefreshableView().addItemDecoration(new HeaderSpacingDecoration(this));
        // The loading view wraps the list and shows a spinner until SubjectLoadCallback switches
        // to content, empty or error.
        loadingView.setContentView(recyclerView);
        loadingView.showLoading();

        bottomBar = (LinearLayout) findViewById(R.id.bottom_bar_layout);
        bottomSeparateLine = findViewById(R.id.bottom_separate_line);
        replyLayout = (FrameLayout) findViewById(R.id.reply_layout);
        replyLayout.setOnClickListener(this);
        tellButton = (TextView) findViewById(R.id.tell);
        tellButton.setOnClickListener(this);
        replyNumView = (TextView) findViewById(R.id.reply_num);
        collectButton = (ImageView) findViewById(R.id.collect_btn);
        collectButton.setOnClickListener(this);
        likeButton = (ImageView) findViewById(R.id.like_btn);
        likeButton.setOnClickListener(this);

        sendCommentLayout = (LinearLayout) findViewById(R.id.send_comment_layout);
        cancelButton = (TextView) findViewById(R.id.cancel);
        cancelButton.setOnClickListener(this);
        sendReplyButton = (TextView) findViewById(R.id.send_reply);
        sendReplyButton.setOnClickListener(this);
        commentInput = (EmojiEditText) findViewById(R.id.input_comment);
        emojiPopup = com.vanniktech.emoji.EmojiPopup.Builder.fromRootView(rootView).build(commentInput);
        final ToggleButton emojiToggle = (ToggleButton) findViewById(R.id.emoji_toggle);
        emojiToggle.setOnCheckedChangeListener(new EmojiToggleListener(this));

        adapter = new KnowledgeAdapter(this);
        recyclerView.setAdapter(adapter);
        // Requests the current page unless the last page was empty; loadRelatedSubjects itself
        // drops the call while another load holds loading.
        recyclerView.setOnLoadMoreListener(() -> {
            if (!noMore) {
                loadRelatedSubjects(page);
            }
        });

        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            // Does nothing until the subject's blog entries are in items, so the composer cannot
            // appear before content exists.
            if (!items.isEmpty()) {
                View rootView = ParentingKnowledgeDetailActivity.this.rootView;
                // The height lost by the root view compared with the window's root view is taken
                // as the keyboard's height.
                int heightDiff = rootView.getRootView().getHeight() - rootView.getHeight();
                // the soft keyboard is considered shown when it takes more than 200dp
                boolean vis = heightDiff > DensityUtil.dip2px(200F);
                sendCommentLayout.setVisibility(vis ? View.VISIBLE : View.GONE);

                // Closing the keyboard discards the draft text and hint, so a half-written comment
                // is not kept.
                if (!vis) {
                    commentInput.setHint(null);
                    commentInput.setText("");
                } else if (sendReplyButton.getTag() != null) {
                    MYComment comment = (MYComment) sendReplyButton.getTag();
                    commentInput.setHint(String.format("回复%s:", comment.comment_user.getName()));
                } else {
                    commentInput.setHint("优质评论将会被优先展示");
                }

                // The bottom bar and its separator hide while the composer shows, and come back
                // when it hides.
                bottomBar.setVisibility(vis ? View.GONE : View.VISIBLE);
                bottomSeparateLine.setVisibility(vis ? View.GONE : View.VISIBLE);
            }
        });
        recyclerView.getRefreshableView().addOnScrollListener(new ScrollSyncListener(this));

        Uri uri = getIntent().getData();
        if (uri != null) {
            // Only deep links with this host set the id; a link with any other host leaves
            // subjectId null.
            if (uri.getHost().equals("parenting_knowledge_detail")) {
                this.subjectId = getIntent().getData().getQueryParameter("id");
                this.fromComment = "comment".equals(getIntent().getData().getQueryParameter("position"));
            }
        } else {
            // Without a data URI, the id comes from the subjectId string extra.
            Intent intent = getIntent();
            if (intent != null) {
                subjectId = intent.getStringExtra("subjectId");
            }
        }
        loadSubject();
    }

    /**
     * Requests the subject again; the call is ignored while another load holds loading.
     */
    public void onEventLogin() {
        loadSubject();
    }

    /**
     * Starts the chain of loads. The guard stops a second request while one is pending, and
     * SubjectLoadCallback.onStart clears it again.
     */
    private void loadSubject() {
        if (!loading) {
            loading = true;
            GroupApi.getGroupDetail(this.subjectId, null, null, new SubjectLoadCallback(this));
        }
    }

    /**
     * The page is passed to the callback so that the callback can decide page-1 extras and the
     * next page number.
     */
    public final void loadRelatedSubjects(final int targetPage) {
        if (!loading) {
            loading = true;
            GroupApi.getRelateSubjects(this.subjectId, targetPage, new RelateSubjectCallback(this, targetPage));
        }
    }

    /**
     * Showing focuses the input and raises the keyboard, and the layout listener then reveals the
     * composer. Hiding first clears the reply target, so the next send is a top-level comment.
     */
    void setInputVisible(boolean show) {
        if (show) {
            commentInput.requestFocus();
            KeyboardUtil.showKeyboard(this, commentInput);
        } else {
            sendReplyButton.setTag(null);
            KeyboardUtil.hideKeyboard(this, commentInput);
        }
    }

    /**
     * Reads subject.id, so it must run after the subject has loaded. The text goes both to the
     * request and to the callback as its keyword, and createHotHeader becomes the callback's
     * sortByHot flag.
     */
    public final void loadComments(String text, boolean createHotHeader) {
        GroupApi.getCommentList(subject.id, text, "0", 50, new CommentListCallback(this, text, createHotHeader));
    }

    @Override
    public final void onCommentReply(MYComment mycomment) {
        // Stored on the send button so that the layout listener can build the hint and send_reply
        // can use the parent.
        sendReplyButton.setTag(mycomment);
        int targetIndex = -1;
        if (mycomment != null) {
            // Matches by reference, not equals, so only the exact object in items is found.
            for (int index = 0; index < items.size(); ++index) {
                if (items.get(index) == mycomment) {
                    targetIndex = index;
                    break;
                }
            }
        }
        // When the comment is not in items, there is no scroll, but the input still opens in reply
        // mode.
        if (targetIndex != -1) {
            commentPosition = targetIndex;
            scrollToItem(targetIndex);
        }

        setInputVisible(true);
    }

    @Override
    public final void onCommentDelete(MYComment comment) {
        // Decremented locally without reading back from the server.
        subject.comment_count = subject.comment_count - 1;
        // Removes by equals, and only the first match.
        items.remove(comment);
        // An empty list with both flags false keeps items unchanged unless the header is now
        // directly followed by the end marker. In that case both are dropped, so deleting the last
        // comment removes the whole comment block.
        this.refreshItems(false, false, new ArrayList<>());
        adapter.notifyDataSetChanged();

        // Zero hides the counter instead of showing 0.
        if (subject.comment_count == 0) {
            replyNumView.setVisibility(View.GONE);
        } else {
            replyNumView.setText(String.valueOf(subject.comment_count));
        }
    }

    // Splices the given comments (with the hot header and its closing item) in after the blog content.
    public final void refreshItems(boolean deleteHotHeaderOnly, boolean updateParagraph, ArrayList<MYData> commentList) {
        // Scans every item, so headerIndex ends at the last SubjectWithText and bodyIndex at the
        // last type-6 end marker; both default to blogStart when absent.
        int itemSize = items.size();
        int headerIndex = blogStart;
        int bodyIndex = blogStart;
        boolean hasHeader = false;
        for (int i = 0; i < itemSize; ++i) {
            MYData myData = items.get(i);
            if (myData instanceof SubjectWithText) {
                headerIndex = i;
                hasHeader = true;
            }
            if (myData instanceof KnowledgeTypedItem && ((KnowledgeTypedItem) myData).viewType == 6) {
                bodyIndex = i;
            }
        }
        // With no header, deleteHotHeaderOnly false and an empty list, nothing is changed and
        // items keeps its identity.
        if (hasHeader || deleteHotHeaderOnly || !commentList.isEmpty()) {
            if (hasHeader) {
                // Replace mode. Everything up to and including the old end marker is cut; the
                // header is kept only when updateParagraph is true.
                if (deleteHotHeaderOnly) {
                    bodyIndex = bodyIndex + 1;
                    if (updateParagraph) headerIndex = headerIndex + 1;
                } else if (bodyIndex == headerIndex + 1 && commentList.isEmpty()) {
                    if (updateParagraph) headerIndex = headerIndex + 1;
                    bodyIndex = bodyIndex + 1;
                } else {
                    // Insert mode. Both indexes point just past the header, so nothing is cut and
                    // the new comments go first under the header.
                    headerIndex = headerIndex + 1;
                    bodyIndex = headerIndex;
                }
            }
            // A header and end marker are only added when a block is being built or rebuilt and
            // there are comments to put in it.
            if ((deleteHotHeaderOnly || !hasHeader) && !commentList.isEmpty()) {
                if (hotHeader == null) {
                    hotHeader = new SubjectWithText(subject, "hot");
                }
                // An existing header is kept in place when updateParagraph is true, so a second
                // header is not prepended.
                if (!updateParagraph || !hasHeader) {
                    commentList.add(0, hotHeader);
                }

                // A new end marker is always appended, replacing the one cut in replace mode.
                KnowledgeTypedItem hotBodyNail = new KnowledgeTypedItem(this, 6);
                commentList.add(hotBodyNail);
            }

            // Math.min keeps both cut points within size, so subList cannot throw when a computed
            // index runs past the end.
            ArrayList<MYData> copyItems = new ArrayList<>(items.subList(0, Math.min(headerIndex, itemSize)));
            // others is a view of the old list; it is copied by addAll before items is replaced.
            List<MYData> others = items.subList(Math.min(bodyIndex, itemSize), itemSize);
            copyItems.addAll(commentList);
            copyItems.addAll(others);

            // A new list object replaces items, so callers must notify the adapter afterwards, as
            // every caller here does.
            items = copyItems;
        }
    }

    final void toggleEmoji() {
        emojiPopup.toggle();
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.header_back_btn:
                finish();
                break;
            case R.id.header_right_btn:
                this.onEventShareDialog();
                break;
            case R.id.like_btn:
                // The button stays disabled until a response callback re-enables it, which blocks
                // double taps.
                v.setClickable(false);
                final MYSubject subject = this.subject;
                if (!UserSessionApi.isLoggedIn()) {
                    ActivityNavigator.openLoginPage(this);
                } else if (subject.isFanciedByMe()) {
                    PraiseApi.cancelPraise(subject.getId(), new PraiseResponseCallback(this));
                } else {
                    PraiseApi.praise(subject.getId(), new PraiseResponseCallback(this));
                }
                break;
            case R.id.collect_btn:
                // Disabled until CollectCallback.onStart re-enables it; isFollowByMe decides
                // whether this tap collects or cancels.
                v.setClickable(false);
                final MYSubject currentSubject = this.subject;
                if (!UserSessionApi.isLoggedIn()) {
                    ActivityNavigator.openLoginPage(this);
                } else if (currentSubject.isFollowByMe()) {
                    GroupApi.cancelCollectGroup(currentSubject.id, new CollectCallback(this));
                } else {
                    GroupApi.collectGroup(currentSubject.id, "1", new CollectCallback(this));
                }
                break;
            // Scrolls to the start of the comment block and opens the input.
            case R.id.tell:
                scrollToItem(blogStart);
                setInputVisible(true);
                break;
            // Only scrolls to the comments and does not open the input.
            case R.id.reply_layout:
                scrollToItem(blogStart);
                break;
            case R.id.cancel:
                setInputVisible(false);
                break;
            case R.id.send_reply:
                final String comment = this.commentInput.getText().toString();
                // Whitespace-only text is rejected before the button is disabled; the text that is
                // sent is the untrimmed input.
                if (TextUtils.isEmpty(comment.trim())) {
                    Toast.makeText(this, (CharSequence) "评论内容不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                v.setClickable(false);
                // The reply target is read once and cleared, and parentId stays null for a
                // top-level comment.
                final Object tag = v.getTag();
                MYComment parentComment = null;
                if (tag != null) {
                    parentComment = (MYComment) tag;
                    v.setTag(null);
                }
                final CommentSubmitRequest commentSubmitRequest = new CommentSubmitRequest();
                commentSubmitRequest.id = this.subject.id;
                commentSubmitRequest.comment = this.commentInput.getText().toString();
                commentSubmitRequest.parentId = ((parentComment != null) ? parentComment.id : null);
                CommentApi.submitComment(commentSubmitRequest, new CommentSubmitCallback(this, parentComment));
                break;
        }
    }

    /**
     * scrollToPosition only makes an item visible. For a row that is already on screen, the code
     * scrolls by that row's top offset to bring it to the top; for example, with first 2 and last
     * 8, target 5 is child 3 and is scrolled up by that child's top.
     */
    private void scrollToItem(int adapterPosition) {
        int firstVisibleItem = this.layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = this.layoutManager.findLastVisibleItemPosition();
        // At or above the first visible row, scrollToPosition puts the target at the top.
        if (adapterPosition <= firstVisibleItem) {
            this.recyclerView.getRefreshableView().scrollToPosition(adapterPosition);
        } else if (adapterPosition <= lastVisibleItem) {
            int top = this.recyclerView.getRefreshableView().getChildAt(adapterPosition - firstVisibleItem).getTop();
            this.recyclerView.getRefreshableView().scrollBy(0, top);
        } else {
            // Below the visible range, scrollToPosition stops once the target shows at the bottom
            // edge, so scrollPending records that it is not yet at the top.
            this.recyclerView.getRefreshableView().scrollToPosition(adapterPosition);
            this.scrollPending = true;
        }
    }

    public void onEventShareDialog() {
        // Returns before the subject has loaded.
        if (subject == null) return;
        SharePlatform[] platforms = subject.getSharePlatforms();
        final ShareDialog dialog = new ShareDialog(this, platforms);
        dialog.setOnWechatShareClickListener(this);
        dialog.show();
    }

    @Override
    public void onShareToMomentsClick() {
        // Starts loading the subject image; the progress dialog stays up until onLoaded or
        // onFailed comes back through BitmapLoadListener.
        EventBusProxy.setShareTarget(this);
        showProgressLoading(getString(R.string.sns_card_share_going), false);
        MiYaGroupCardSharePosterView.loadImages(this.subject.image_url, this);
    }

    @Override
    public final void onLoaded() {
        dismissProgressLoading();
        final MiYaGroupCardSharePosterView shareView = new MiYaGroupCardSharePosterView(this);
        shareView.bindSubject(this.subject);
        // Exact width of 375dp with unspecified height lets the poster take its natural content
        // height before it is rendered into a new unique JPEG file and shared.
        shareView.measure(
                View.MeasureSpec.makeMeasureSpec(DensityUtil.dip2px(375F), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        WeixinShareUtils.shareImageFile(AppUtils.saveViewAsJpeg(shareView, 375, StorageUtils.createUniqueFile(".jpg")), null, true);
    }

    @Override
    public final void onFailed() {
        this.dismissProgressLoading();
        AppUtils.showToastRes(R.string.sns_card_share_failed);
    }

    @Override
    public void onShareToWechatClick() {
        // Takes the first share_info entry for the weixin platform; if there is none, null is
        // passed on.
        MYShareContent weixinShare = null;
        List<MYShareContent> shareInfo = this.subject.share_info;
        MYShareContent s = null;
        Iterator<MYShareContent> i = shareInfo.iterator();
        while (i.hasNext()) {
            s = i.next();
            if (s.platform == SharePlatform.weixin) {
                weixinShare = s;
                break;
            }
        }
        EventBusProxy.setShareTarget(this);
        WeixinShareUtils.shareSubject(this.subject, false, weixinShare, this);
    }
}
