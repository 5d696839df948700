/*
 * Shows a subject's comments in a pull-to-refresh list and lets the user post a comment or a
 * reply. onCreate reads subjectId and subjectUserId from the intent and starts the first load.
 * loadComments is guarded by the loading flag and pages by the id of the last comment held. A
 * reply click sets replyComment, which the send button turns into a parentId. onCommentSubmitted
 * clears that state once a post succeeds.
 */
package com.mia.miababy.module.sns.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.api.CommentApi;
import com.mia.miababy.api.CommentListRequest;
import com.mia.miababy.api.CommentSubmitRequest;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYComment;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.EventBusProxy;

import java.util.ArrayList;

public class SubjectCommentListActivity extends BaseActivity implements View.OnClickListener, CommentClickListener {
    PageLoadingView pageLoadingView;
    private PullToRefreshListView listView;
    CommentListAdapter commentAdapter;
    CommentNoCopyEditText inputEditText;
    TextView sendView;
    MYComment replyComment;
    private View inputArea;

    /**
     * page, comments, loading and noMore are package-private, so the callbacks this class creates,
     * which receive the activity, can read and update them.
     */
    int page = 1;
    private String subjectId;
    ArrayList<MYComment> comments = new ArrayList<MYComment>();
    boolean loading;
    boolean noMore;
    InputMethodManager inputMethodManager;
    String subjectUserId ;

    // 评论发送成功：清空输入框，收起键盘，把新评论插到列表顶部
    static void onCommentSubmitted(SubjectCommentListActivity activity, MYComment comment) {
        // Static and taking the activity explicitly, so a callback can call it. getCurrentFocus
        // must not be null here. The new comment goes to index 0, and replyComment is cleared so
        // the next post is not a reply.
        activity.inputEditText.setText("");
        activity.inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        activity.comments.add(0, comment);
        activity.replyComment = null;
        activity.commentAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_subject_comment_list);
        inputMethodManager = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);

        this.initTitleBar();
        this.mHeader.getTitleTextView().setText(this.getString(R.string.sns_subject_comment_title));

        this.pageLoadingView = (PageLoadingView) this.findViewById(R.id.page_view);
        this.listView = (PullToRefreshListView) this.findViewById(R.id.listView);
        // The list is the loading view's content, so it stays behind the loading state until
        // something shows it.
        this.pageLoadingView.setContentView(listView);
        this.pageLoadingView.showLoading();
        this.pageLoadingView.subscribeRefreshEvent(this);
        this.listView.setOnLoadMoreListener(new CommentListLoadMoreListener(this));

        this.commentAdapter = new CommentListAdapter(this);
        this.listView.setAdapter(this.commentAdapter);
        this.inputEditText = (CommentNoCopyEditText) this.findViewById(R.id.input_message);
        this.inputArea = this.findViewById(R.id.inputArea);
        this.sendView = (TextView) this.findViewById(R.id.send);
        this.sendView.setOnClickListener(this);

        Intent intent = this.getIntent();
        if (intent != null) {
            this.subjectId = intent.getStringExtra("subjectId");
            this.subjectUserId = intent.getStringExtra("subjectUserId");
        }

        this.loadComments();
    }

    public final void loadComments() {
        // A call made while a load is in flight does nothing. This method never clears the flag
        // itself.
        if (!loading) {
            this.loading = true;
            CommentListRequest commentListRequest = new CommentListRequest();
            commentListRequest.userType = 0;
            commentListRequest.label = subjectId;
            // The first page sends no cursor; later pages send the id of the last comment held.
            // Example: page 2 with 20 comments sends the id of comments[19].
            if (page > 1 && comments.size() > 0){
                commentListRequest.commentId = comments.get(comments.size() - 1).id;
            }
            CommentApi.getCommentList(commentListRequest, new CommentListRequestCallback(this));
        }
    }

    @Override
    public final void onReplyClick(MYComment data) {
        replyComment = data;
        // Focus is requested before showSoftInput so the keyboard opens for this field.
        inputEditText.setFocusable(true);
        inputEditText.setFocusableInTouchMode(true);
        inputEditText.requestFocus();
        inputMethodManager.showSoftInput(inputEditText, 0);
    }

    @Override
    public final void onDeleteClick(MYComment data) {
        CommentApi.deleteComment(data.id, new DeleteCommentCallback(this, data));
    }

    @Override
    public void onClick(View v) {
        if (v == sendView) {
            // Trimming only decides whether the input is empty; the request later sends the
            // untrimmed text.
            String content = inputEditText.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                Toast.makeText(this, R.string.sns_detail_input_empty_tips, Toast.LENGTH_SHORT).show();
                return;
            }
            // Empty input is rejected before the login check, so a logged-out user with nothing
            // typed sees the tip, not the login page.
            if (!UserSessionApi.isLoggedIn()) {
            	EventBusProxy.setLoginTarget(this);
                ActivityNavigator.openLoginPage(this);
                return;
            }
            // Send stays disabled while the request is pending.
            this.sendView.setEnabled(false);
            CommentSubmitRequest submitRequest = new CommentSubmitRequest();
            submitRequest.id = subjectId;
            submitRequest.comment = inputEditText.getText().toString();
            // parentId is set only when the reply target has an id; otherwise a top-level comment
            // is posted.
            boolean isReply = this.replyComment != null && this.replyComment.id != null;
            if(isReply){
                submitRequest.parentId = replyComment.id;
            }
            CommentApi.submitComment(submitRequest, new CommentSubmitCallback(this));
        }

    }

    public void onEventErrorRefresh() {
        // The reload goes through the same loading guard and uses the current page and cursor.
        this.loadComments();
    }
}
