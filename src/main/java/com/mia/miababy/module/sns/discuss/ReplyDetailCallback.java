/*
 * Fills the reply-detail screen from one page of a comment's replies. A parentId of "0" loads from
 * the top: the list is rebuilt as the main comment, a title row and the replies, and lastSeenIndex
 * points just past the title row. Later pages append replies, and offset moves to the last reply
 * as the cursor. The activity's loadingMore flag is set true when a response brings no comment or
 * no replies, and a footer row then closes the list.
 */
package com.mia.miababy.module.sns.discuss;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CommentDetailDto;

final class ReplyDetailCallback extends ApiCallback {
    final SNSDiscussReplyDetailActivity activity;
    final String parentId;

    ReplyDetailCallback(SNSDiscussReplyDetailActivity activity, String parentId) {
        this.activity = activity;
        this.parentId = parentId;
    }

    @Override
    public final void onError(VolleyError error) {
        // Failures take over the page only while the list is empty, and the bottom bar is hidden
        // with them.
        if (this.activity.items.isEmpty()) {
            this.activity.pageLoadingView.showNetworkError();
            this.activity.bottomSeparateLine.setVisibility(View.GONE);
            this.activity.bottomBarLayout.setVisibility(View.GONE);
        } else {
            super.onError(error);
        }
    }

    @Override
    public final void onAlert(BaseDTO data) {
        if (this.activity.items.isEmpty()) {
            this.activity.pageLoadingView.showEmpty();
            this.activity.bottomSeparateLine.setVisibility(View.GONE);
            this.activity.bottomBarLayout.setVisibility(View.GONE);
        } else {
            super.onAlert(data);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Clears the activity's loading state before the result is handled.
        SNSDiscussReplyDetailActivity.resetLoading(this.activity);
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        CommentDetailDto dto = (CommentDetailDto) baseDTO;

        if (dto == null || dto.content == null || dto.content.comment_info == null) {
            // Missing comment info leaves items untouched and only sets loadingMore, so a footer
            // is appended below whatever is shown.
            this.activity.loadingMore = true;
        } else {
            this.activity.comment = dto.content.comment_info;
            this.activity.header.getTitleTextView().setText(this.activity.comment.reply_count + "条回复");
            SNSDiscussReplyDetailActivity.showReplyCount(this.activity, this.activity.comment.reply_count);

            this.activity.likeButton.setSelected(this.activity.comment.current_user_praise == 1);

            // Only the first load replaces the list; later pages keep the earlier replies and add
            // to them.
            if ("0".equals(this.parentId)) {
                this.activity.items.clear();
                this.activity.items.add(this.activity.comment);
            }

            if (dto.content.child_list == null || dto.content.child_list.isEmpty()) {
                this.activity.loadingMore = true;
            } else {
                // With three replies on the first load, items become comment, title, r1, r2, r3,
                // and lastSeenIndex is 2.
                if ("0".equals(this.parentId)) {
                    this.activity.items.add(new ReplyTitleData(this.activity.comment));
                    this.activity.lastSeenIndex = this.activity.items.size(); // lastSeenIndex始终保持下一条回复插入的位置
                }

                this.activity.items.addAll(dto.content.child_list);
                // The last reply's offset is kept as the cursor for the next page request.
                this.activity.offset = dto.content.child_list.get(dto.content.child_list.size() - 1).offset;
                this.activity.loadingMore = false;
            }
        }
        // The footer goes after any replies added above.
        if (!this.activity.items.isEmpty() && this.activity.loadingMore) {
            this.activity.items.add(new ReplyDetailFooterData(this.activity));
        }
        if (!this.activity.items.isEmpty()) {
            this.activity.pageLoadingView.showContent();
            this.activity.bottomBarLayout.setVisibility(View.VISIBLE);
            this.activity.bottomSeparateLine.setVisibility(View.VISIBLE);
            this.activity.adapter.notifyDataSetChanged();
        } else {
            this.activity.pageLoadingView.showEmpty();
            this.activity.bottomSeparateLine.setVisibility(View.GONE);
            this.activity.bottomBarLayout.setVisibility(View.GONE);
        }
    }
}
