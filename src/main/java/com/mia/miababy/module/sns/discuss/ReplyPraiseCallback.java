/*
 * Applies the server's praise answer to one reply view. It updates the comment's praise flag and
 * count, the like button and number, and the list of users who praised, then tells the optional
 * praiseListener. The praise-user area is touched only when the reply has showPraiseUser set.
 */
package com.mia.miababy.module.sns.discuss;

import android.view.View;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PraiseBaseDto;
import com.mia.miababy.model.MYUser;

import java.util.ArrayList;

final class ReplyPraiseCallback extends ApiCallback {
    final SNSDiscussReply reply;

    ReplyPraiseCallback(SNSDiscussReply reply) {
        this.reply = reply;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Re-enables the like counter before the result is handled.
        this.reply.likeNum.setClickable(true);
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        PraiseBaseDto dto = (PraiseBaseDto) baseDTO;
        if (dto != null) {
            this.reply.comment.current_user_praise = (dto.content.fancied_by_me == true ? 1 : 0); // 是否赞
            this.reply.comment.praise_count = dto.content.fancied_count; // 赞次数

            this.reply.updateLikeButton(dto.content.fancied_by_me);
            this.reply.likeNum.setText(String.valueOf(this.reply.comment.praise_count));

            if (this.reply.showPraiseUser) {
                // A count that drops to 0 hides both the separator and the praise list; a count
                // going from 0 to 1 shows them.
                this.reply.separateLine.setVisibility(this.reply.comment.praise_count > 0 ? View.VISIBLE : View.GONE);
                this.reply.praiseListLayout.setVisibility(this.reply.comment.praise_count > 0 ? View.VISIBLE : View.GONE);
            }

            // 同步到数据缓存
            MYUser user = UserSessionApi.getLoggedInUser();
            boolean isPraised = dto.content.fancied_by_me;
            if (this.reply.comment.praise_users == null) {
                this.reply.comment.praise_users = new ArrayList<>();
            }
            if (isPraised) {
                // The current user goes first in the list, whereas the detail screen's callback
                // appends.
                this.reply.comment.praise_users.add(0, user);
            } else {
                this.reply.comment.praise_users.remove(user);
            }

            // With a count of 0, the list stays hidden and is not redrawn.
            if (this.reply.showPraiseUser && this.reply.comment.praise_count > 0) {
                this.reply.showPraiseUsers(this.reply.comment.praise_users);
            }

            if (this.reply.praiseListener != null) {
                this.reply.praiseListener.onPraiseChanged(dto.content.fancied_by_me);
            }
        }
    }
}
