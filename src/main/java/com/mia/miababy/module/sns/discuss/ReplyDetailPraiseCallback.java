/*
 * Applies the server's praise state for a comment on the reply-detail screen. It stores the
 * praised flag and the count, sets the like button, and keeps the comment's praise_users in step
 * with the logged-in user before redrawing the list.
 */
package com.mia.miababy.module.sns.discuss;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PraiseBaseDto;
import com.mia.miababy.model.MYComment;
import com.mia.miababy.model.MYUser;

import java.util.ArrayList;

final class ReplyDetailPraiseCallback extends ApiCallback {
    final MYComment comment;
    final SNSDiscussReplyDetailActivity activity;

    ReplyDetailPraiseCallback(SNSDiscussReplyDetailActivity activity, MYComment comment) {
        this.activity = activity;
        this.comment = comment;
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.activity.likeButton.setClickable(true);
    }

    @Override
    public final void onData(BaseDTO data) {
        PraiseBaseDto dto = (PraiseBaseDto) data;

        // current_user_praise holds 1 for praised and 0 otherwise.
        this.comment.current_user_praise = (dto.content.fancied_by_me == true ? 1 : 0); // 是否赞
        this.comment.praise_count = dto.content.fancied_count; // 赞次数

        this.activity.likeButton.setSelected(dto.content.fancied_by_me);


        // 同步到数据缓存
        MYUser user = UserSessionApi.getLoggedInUser();
        boolean isPraised = dto.content.fancied_by_me;
        // Created on demand so that the add or remove below has a list to work on.
        if (this.comment.praise_users == null) {
            this.comment.praise_users = new ArrayList<>();
        }
        if (isPraised) {
            // Praising appends the user at the end. Unpraising removes the first entry that equals
            // it.
            this.comment.praise_users.add(user);
        } else {
            this.comment.praise_users.remove(user);
        }

        this.activity.adapter.notifyDataSetChanged();
    }
}
