/*
 * Screen showing one comment and its replies, loaded in pages of 20 from /comment/detail by
 * offset, with a bottom bar to reply and like and a send panel that replaces the bar while the
 * soft keyboard is up. Every load goes through loadReplies, which the loading flag limits to one
 * request at a time; the helper classes reach back through package fields and static helpers such
 * as resetLoading and clearPendingScroll. The reply target travels as the send button's tag:
 * onCommentReply sets it, the layout listener reads it for the hint, and sending or hiding the
 * input clears it.
 */
package com.mia.miababy.module.sns.discuss;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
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
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.dto.CommentDetailDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYComment;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.KeyboardUtil;
import com.vanniktech.emoji.EmojiEditText;
import com.vanniktech.emoji.EmojiPopup;

import java.util.ArrayList;
import java.util.HashMap;

public class SNSDiscussReplyDetailActivity extends BaseActivity implements View.OnClickListener, CommentActionListener {
    CommonHeader header;
    PageLoadingView pageLoadingView;
    PullToRefreshRecyclerView recyclerView;
    LinearLayout bottomBarLayout;
    private TextView tellButton;
    TextView replyNumView;
    ImageView likeButton;
    private LinearLayout sendCommentLayout;
    private TextView cancelButton;
    TextView sendButton;
    EmojiEditText inputComment;
    private RelativeLayout rootView;
    private EmojiPopup emojiPopup;
    View bottomSeparateLine;
    LinearLayoutManager layoutManager;

    private String commentId;
    /**
     * Paging offset as a string, sent as-is; starts at "0", and both load-more and error retry
     * reuse its current value.
     */
    String offset = "0";
    /**
     * True while a /comment/detail request is in flight; loadReplies drops calls while it is set,
     * and resetLoading clears it.
     */
    boolean loading;
    ReplyDetailAdapter adapter;
    ArrayList<MYData> items = new ArrayList<>();
    MYComment comment;
    /**
     * Set when scrollToItem had to jump to a row past the last visible one; clearPendingScroll
     * resets it.
     */
    boolean pendingScroll;
    /**
     * Index in items of the reply being answered, recorded by onCommentReply when the target is
     * found.
     */
    int replyPosition;
    boolean loadingMore;

    int lastSeenIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sns_discuss_reply_detail);
        rootView = findViewById(R.id.root_view);
        header = findViewById(R.id.header);
        pageLoadingView = findViewById(R.id.page_loading_view);

        // Empty-state text saying the comment no longer exists.
        pageLoadingView.setEmptyText("当前评论不存在，请看看其他的吧~");
        recyclerView = findViewById(R.id.recycler_view);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.getRefreshableView().setLayoutManager(layoutManager);
        recyclerView.getRefreshableView().addItemDecoration(new ReplyDetailSpacingDecoration(this));
        recyclerView.getRefreshableView().addOnScrollListener(new ReplyDetailScrollListener(this));
        pageLoadingView.setContentView(recyclerView);

        // Retry resumes from the current offset rather than restarting at "0".
        this.pageLoadingView.setOnErrorRefreshClickListener(() -> loadReplies(commentId, offset));

        bottomBarLayout = findViewById(R.id.bottom_bar_layout);
        bottomSeparateLine = findViewById(R.id.bottom_separate_line);
        tellButton = findViewById(R.id.tell);
        tellButton.setOnClickListener(this);
        replyNumView = findViewById(R.id.reply_num);
        replyNumView.setOnClickListener(this);
        likeButton = findViewById(R.id.like_btn);
        likeButton.setOnClickListener(this);
        sendCommentLayout = findViewById(R.id.send_comment_layout);
        cancelButton = findViewById(R.id.cancel);
        cancelButton.setOnClickListener(this);
        sendButton = findViewById(R.id.send_reply);
        sendButton.setOnClickListener(this);
        inputComment = findViewById(R.id.input_comment);

        // The popup is anchored to the root layout and types into the comment input.
        emojiPopup = EmojiPopup.Builder.fromRootView(rootView).build(inputComment);
        ToggleButton toggleButton = findViewById(R.id.emoji_toggle);
        toggleButton.setOnCheckedChangeListener(new ReplyDetailEmojiToggleListener(this));

        this.adapter = new ReplyDetailAdapter(this);
        this.recyclerView.setAdapter(adapter);
        // Load-more is skipped while loadingMore is set, and loadReplies itself drops the call if
        // a request is already running.
        this.recyclerView.setOnLoadMoreListener(() -> {
            if (!this.loadingMore) {
                this.loadReplies(this.commentId, offset);
            }
        });

        pageLoadingView.showLoading();

        // Keyboard visibility is inferred from layout: if the window's root view is more than
        // 200dp taller than this layout, the keyboard counts as shown. Example at 3x density: root
        // 2000px minus layout 1300px is 700px, above 600px, so the send panel shows and the bottom
        // bar and line hide.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            // Until items exist, the panel, bar and line are left as they are.
            if (items.isEmpty()) {
                return;
            }
            int heightDiff = rootView.getRootView().getHeight() - rootView.getHeight();
            boolean keyboardShown = heightDiff > DensityUtil.dpToPx(200);
            sendCommentLayout.setVisibility(keyboardShown ? View.VISIBLE : View.GONE);

            // Hiding the keyboard discards the draft and hint. With the keyboard up, the hint
            // names the tagged reply target's user, or else shows a generic prompt about quality
            // comments.
            if (!keyboardShown) {
                inputComment.setHint(null);
                inputComment.setText("");
            } else if (sendButton.getTag() != null) {
                MYComment replyComment = (MYComment) sendButton.getTag();
                inputComment.setHint(String.format("回复%s:", replyComment.comment_user.getName()));
            } else {
                inputComment.setHint("优质评论将会被优先展示");
            }

            bottomBarLayout.setVisibility(keyboardShown ? View.GONE : View.VISIBLE);
            bottomSeparateLine.setVisibility(keyboardShown ? View.GONE : View.VISIBLE);
        });

        commentId = getIntent().getStringExtra("commentId");
        // The comment id comes from the commentId extra, and the first page always starts at
        // offset "0".
        loadReplies(commentId, "0");
    }

    /**
     * Brings position to the top of the list. At or above the first visible row, scrollToPosition
     * is enough. Within the visible range, it scrolls by the row's top, found as child position
     * minus first because children count from the first visible row (first 3, position 5 reads
     * child 2). Below the range, it only scrolls the row into view and sets pendingScroll.
     */
    private void scrollToItem(int position) {
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        if (position <= first) {
            recyclerView.getRefreshableView().scrollToPosition(position);
        } else if (position <= last) {
            int top = recyclerView.getRefreshableView().getChildAt(position - first).getTop();
            recyclerView.getRefreshableView().scrollBy(0, top);
        } else {
            recyclerView.getRefreshableView().scrollToPosition(position);
            pendingScroll = true;
        }
    }

    /**
     * Asks for 20 replies of comment id starting at off, and gives the new ReplyDetailCallback the
     * offset it requested. The flag is set before sending and cleared only through resetLoading,
     * so a call made during a request is dropped, not queued.
     */
    private void loadReplies(String id, String off) {
        if (!loading) {
            this.loading = true;
            ReplyDetailCallback detailCallback = new ReplyDetailCallback(this, off);
            HashMap<String, Object> params = new HashMap<>();
            params.put("comment_id", id);
            params.put("offset", off);
            params.put("count", 20);
            GroupApi.requestGroupWithParams("/comment/detail", CommentDetailDto.class, detailCallback, params);
        }
    }

    /**
     * Hides the count at zero and caps the shown number at 99: 150 shows as 99, 7 as 7.
     */
    static void showReplyCount(SNSDiscussReplyDetailActivity activity, int count) {
        if (count == 0) {
            activity.replyNumView.setVisibility(View.GONE);
        } else {
            activity.replyNumView.setVisibility(View.VISIBLE);
            activity.replyNumView.setText(String.valueOf(count > 99 ? 99 : count));
        }
    }

    /**
     * Clears the loading flag so the next loadReplies can run; always returns false.
     */
    static boolean resetLoading(SNSDiscussReplyDetailActivity activity) {
        activity.loading = false;
        return false;
    }

    static void hideReplyInput(SNSDiscussReplyDetailActivity activity) {
        activity.toggleReplyInput(false);
    }

    /**
     * Scrolls so the item at index 1 reaches the top of the list.
     */
    static void scrollToReplyStart(SNSDiscussReplyDetailActivity activity) {
        activity.scrollToItem(1);
    }

    /**
     * Always returns false.
     */
    static boolean clearPendingScroll(SNSDiscussReplyDetailActivity activity) {
        activity.pendingScroll = false;
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tell:
                toggleReplyInput(true);
                break;
            case R.id.like_btn:
                MYComment discuss = this.comment;
                // Liking needs a login; without one the login page opens instead.
                // current_user_praise ^ 1 turns 0 into 1 and 1 into 0, so the request asks for the
                // opposite of the current state.
                if (UserSessionApi.isLoggedIn()) {
                    GroupApi.praiseComment(discuss.id, UserSessionApi.getCurrentUserId(), discuss.current_user_praise ^ 1, new ReplyDetailPraiseCallback(this, discuss));
                    return;
                }
                ActivityNavigator.openLoginPage(this);
                return;
            case R.id.cancel:
                toggleReplyInput(false);
                break;
            case R.id.send_reply:
                // Blank or whitespace-only input is rejected with a toast, and nothing is sent.
                if (TextUtils.isEmpty(inputComment.getText().toString().trim())) {
                    Toast.makeText(this, "评论内容不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The button is made unclickable so a second tap cannot submit again during this
                // request.
                v.setClickable(false);
                MYComment replyComment = null;
                Object tag = v.getTag();
                // Taking the target and clearing the tag means the next send goes to the main
                // comment unless a new target is chosen.
                if (tag != null) {
                    replyComment = (MYComment) tag;
                    v.setTag(null);
                }
                CommentSubmitRequest request = new CommentSubmitRequest();
                request.id = comment.subject_id;
                request.comment = inputComment.getText().toString();
                // A reply goes under the chosen reply's id, or else under this page's comment; the
                // subject id also comes from comment, so it must already be loaded.
                request.parentId = replyComment != null ? replyComment.id : this.comment.id;
                CommentApi.submitComment(request, new ReplySubmitCallback(this));
                break;
        }
    }

    /**
     * Showing focuses the input and opens the keyboard; hiding also drops the reply target. The
     * send panel itself follows the keyboard through the layout listener.
     */
    private void toggleReplyInput(boolean show) {
        if (show) {
            inputComment.requestFocus();
            KeyboardUtil.showKeyboard(this, inputComment);
        } else {
            sendButton.setTag(null);
            KeyboardUtil.hideKeyboard(this, inputComment);
        }
    }

    /**
     * A null target means replying to the page's comment. A non-null target is looked up in items
     * by identity rather than equals; if it is found, its index is stored and scrolled to before
     * the keyboard opens.
     */
    @Override
    public final void onCommentReply(MYComment replyTarget) {
        sendButton.setTag(replyTarget);

        int index = -1;
        if (replyTarget != null) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) == replyTarget) {
                    index = i;
                    break;
                }
            }
        }

        if (index != -1) {
            this.replyPosition = index;
            scrollToItem(index);
        }

        toggleReplyInput(true);
    }

    /**
     * Deleting the page's own comment, checked with equals, closes the screen. Otherwise the reply
     * is removed and reply_count is decremented; at zero, the item at index 1 is removed too. The
     * header then shows the new count, for example 3 becomes "2条回复".
     */
    @Override
    public final void onCommentDelete(MYComment item) {
        if (item.equals(comment)) {
            finish();
        } else {
            items.remove(item);
            comment.reply_count--;
            if (comment.reply_count <= 0) {
                items.remove(1);
            }
            header.getTitleTextView().setText(comment.reply_count + "条回复");
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * EmojiPopup.toggle shows the popup if it is hidden and hides it if it is shown.
     */
    final void hideEmojiPopup() {
        emojiPopup.toggle();
    }
}
