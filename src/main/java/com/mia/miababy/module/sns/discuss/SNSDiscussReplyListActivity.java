/*
 * Screen listing a subject's replies in pages of 20, sorted hot, new or author-only, with
 * pull-to-refresh, load-more, a sort dialog in the header and a send panel that replaces the
 * bottom bar while the keyboard is up. Every load goes through loadReplies, which records the sort
 * and replaces loadCallback. The loading flag keeps to one request, except that a sort change
 * clears it first, so a newer request can overlap an older one. Helper classes such as
 * ReplyListLoadCallback and ReplyListSubmitCallback work on the package fields and the static
 * helpers.
 */
package com.mia.miababy.module.sns.discuss;

import android.content.Intent;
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
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.api.CommentApi;
import com.mia.miababy.api.CommentSubmitRequest;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYComment;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.KeyboardUtil;
import com.vanniktech.emoji.EmojiEditText;
import com.vanniktech.emoji.EmojiPopup;

import java.util.ArrayList;

public class SNSDiscussReplyListActivity extends BaseActivity implements View.OnClickListener, CommentActionListener {
    PageLoadingView pageLoadingView;
    PullToRefreshRecyclerView recyclerView;
    ArrayList<MYData> items = new ArrayList<>();
    /**
     * Paging offset as a string; reused by load-more and reset to "0" by a sort change or
     * reloadReplies.
     */
    String offset;
    boolean loadingMore;
    /**
     * True while a comment-list request runs; loadReplies ignores calls while it is set.
     */
    boolean loading;
    /**
     * The callback of the latest load; a sort change may start a load while an older one runs.
     */
    ReplyListLoadCallback loadCallback;

    ReplyListAdapter adapter;
    private String subjectId;

    private ReplySortDialog sortPopup;
    /**
     * Current sort key, one of hot, new or author_only; loadReplies stores each request's sort
     * here before sending it.
     */
    private String sortType = "hot";

    private RelativeLayout rootView;
    private EmojiPopup emojiPopup;

    private LinearLayout sendCommentLayout;
    LinearLayout bottomBarLayout;
    private View bottomSeparateLine;
    private TextView cancelButton;
    TextView sendButton;
    private EmojiEditText inputComment;
    private TextView sortButton;
    private TextView tellButton;
    private TextView replyNumView;
    private ImageView likeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.sns_discuss_reply_list);
        this.rootView = findViewById(R.id.root_view);
        this.mHeader = findViewById(R.id.header);
        this.sortButton = this.mHeader.getRightButton();

        this.sortButton.setTextColor(-10850396);
        this.sortButton.setCompoundDrawablePadding(DensityUtil.dpToPx(5.0F));
        this.sortButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sns_discuss_detail_sort, 0, 0, 0);
        // The initial label matches the initial sortType "hot".
        this.updateSortLabel("hot");

        pageLoadingView = findViewById(R.id.page_loading_view);
        pageLoadingView.setEmptyText("没有更多的评论了~");
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setPtrEnabled(true);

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
        sendButton = findViewById(R.id.send_reply);
        inputComment = findViewById(R.id.input_comment);

        emojiPopup = EmojiPopup.Builder.fromRootView(rootView).build(inputComment);
        ToggleButton toggleButton = findViewById(R.id.emoji_toggle);
        toggleButton.setOnCheckedChangeListener(new ReplyListEmojiToggleListener(this));

        adapter = new ReplyListAdapter(this);
        recyclerView.setAdapter(adapter);
        pageLoadingView.setContentView(recyclerView);
        recyclerView.getRefreshableView().setLayoutManager(new LinearLayoutManager(this));
        pageLoadingView.showLoading();

        Intent intent = this.getIntent();
        this.subjectId = intent.getStringExtra("subjectId");

        this.cancelButton.setOnClickListener(this);
        this.sendButton.setOnClickListener(this);
        this.sortButton.setOnClickListener(this);

        // Retry restarts at offset "0" with the current sort.
        this.pageLoadingView.setOnErrorRefreshClickListener(() -> this.loadReplies("0", this.sortType));

        // Keyboard shown means the window root is more than 200dp taller than this layout. Unlike
        // the detail screen, this runs even before any items load.
        this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            int heightDiff = rootView.getRootView().getHeight() - rootView.getHeight();
            boolean keyboardShown = heightDiff > DensityUtil.dpToPx(200);
            sendCommentLayout.setVisibility(keyboardShown ? View.VISIBLE : View.GONE);

            // Hiding the keyboard discards the draft; with it up, the hint names the tagged reply
            // target's user or shows the generic prompt.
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

        this.recyclerView.setOnRefreshListener(new ReplyListRefreshListener(this));
        // Load-more is skipped while loadingMore is set and continues from the stored offset with
        // the current sort.
        this.recyclerView.setOnLoadMoreListener(() -> {
            if (!this.loadingMore) {
                this.loadReplies(this.offset, this.sortType);
            }
        });

        // The first page always starts at offset "0" with the default sort "hot".
        this.loadReplies("0", this.sortType);
    }

    @Override
    public void onClick(View v) {
        String replyId;
        Object tag;
        switch (v.getId()) {
            case R.id.tell:
                toggleReplyInput(true);
                break;
            case R.id.cancel:
                toggleReplyInput(false);
                break;
            case R.id.send_reply:
                // Blank or whitespace-only input is rejected with a toast before anything is sent.
                if (TextUtils.isEmpty(inputComment.getText().toString().trim())) {
                    Toast.makeText(this, "评论内容不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Made unclickable so a second tap cannot submit again while this request runs.
                v.setClickable(false);
                MYComment replyComment = null;
                tag = v.getTag();
                if (tag != null) {
                    replyComment = (MYComment) tag;
                    v.setTag(null);
                }
                CommentSubmitRequest request = new CommentSubmitRequest();
                request.id = this.subjectId;
                request.comment = inputComment.getText().toString();
                // A reply goes under the chosen reply's id; with no target, parentId is null and
                // the comment is sent for the subject alone. ReplyListSubmitCallback also gets the
                // target.
                if (replyComment != null) {
                    replyId = replyComment.id;
                } else {
                    replyId = null;
                }
                request.parentId = replyId;
                CommentApi.submitComment(request, new ReplyListSubmitCallback(this, replyComment));
                break;
            case R.id.header_right_btn:
                // The dialog is built once. setTopAndSort runs on every open so it reflects the current
                // sortType.
                if (this.sortPopup == null) {
                    this.sortPopup = new ReplySortDialog(this);
                    this.sortPopup.setTopAndSort(DensityUtil.dpToPx(48.0F), this.sortType);
                    // Choosing a sort resets the offset and clears loading before loading, so the
                    // new sort starts even while another page is still loading.
                    this.sortPopup.setSortListener(sort -> {
                        SNSDiscussReplyListActivity.this.updateSortLabel(sort);
                        SNSDiscussReplyListActivity.this.offset = "0";
                        SNSDiscussReplyListActivity.this.loading = false;
                        SNSDiscussReplyListActivity.this.loadReplies("0", sort);
                    });
                }
                this.sortPopup.setTopAndSort(DensityUtil.dpToPx(48.0F), this.sortType);
                this.sortPopup.show();
                break;
        }

    }

    /**
     * Drops the call while loading. Otherwise it records sort as sortType, builds a fresh
     * ReplyListLoadCallback with the requested offset, and asks for 20 comments.
     */
    private void loadReplies(String offset, String sort) {
        if (!this.loading) {
            this.loading = true;
            this.sortType = sort;
            this.loadCallback = new ReplyListLoadCallback(this, offset);
            GroupApi.getCommentList(this.subjectId, sort, offset, 20, this.loadCallback);
        }
    }

    /**
     * Showing focuses the input and opens the keyboard; hiding also drops the reply target from
     * the send button.
     */
    private void toggleReplyInput(boolean visible) {
        if (visible) {
            inputComment.requestFocus();
            KeyboardUtil.showKeyboard(this, inputComment);
        } else {
            sendButton.setTag(null);
            KeyboardUtil.hideKeyboard(this, inputComment);
        }
    }

    /**
     * The key is kept as the button's tag; an unknown key sets the tag but keeps the old text.
     */
    private void updateSortLabel(String sort) {
        this.sortButton.setTag(sort);
        switch (sort) {
            case "new":
                this.sortButton.setText("最新");
                break;
            case "hot":
                this.sortButton.setText("最热");
                break;
            case "author_only":
                this.sortButton.setText("只看楼主");
                break;
        }
    }

    /**
     * Clears the loading flag so the next loadReplies can run; always returns false.
     */
    static boolean resetLoading(SNSDiscussReplyListActivity activity) {
        activity.loading = false;
        return false;
    }

    static void hideReplyInput(SNSDiscussReplyListActivity activity) {
        activity.toggleReplyInput(false);
    }

    /**
     * A null comment means a comment on the subject itself, with the generic prompt. Once the
     * keyboard is up, the layout listener sets the same hint again from the tag.
     */
    @Override
    public final void onCommentReply(MYComment comment) {
        toggleReplyInput(true);
        if (comment != null) {
            inputComment.setHint(String.format("回复%s:", comment.comment_user.getName()));
        } else {
            inputComment.setHint("优质评论将会被优先展示");
        }
        sendButton.setTag(comment);
    }

    /**
     * Restarts at offset "0" with the current sort, but only when no load is running; otherwise it
     * does nothing.
     */
    final void reloadReplies() {
        if (!loading) {
            offset = "0";
            this.loadReplies(this.offset, this.sortType);
        }
    }

    /**
     * The empty state shows when nothing is left, or when the only item left is a
     * ReplyListEndMarker. For example, one reply plus the end marker becomes just the marker, so
     * the page shows empty.
     */
    @Override
    public final void onCommentDelete(MYComment item) {
        items.remove(item);
        if (items.isEmpty() || (items.size() == 1 && items.get(0) instanceof ReplyListEndMarker)) {
            this.pageLoadingView.showEmpty();
        } else {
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
