/*
 * Applies the server's answer to a like request on the detail subject: it copies the liked flag
 * and count, adds or removes the current user in the subject's praise list, then refreshes the
 * like button and the whole list.
 */
package com.mia.miababy.module.yuer.knowledge.detail;

import android.text.TextUtils;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PraiseBaseDto;
import com.mia.miababy.model.MYUser;

import java.util.ArrayList;

public final class PraiseResponseCallback extends ApiCallback<PraiseBaseDto> {
    final ParentingKnowledgeDetailActivity activity;

    public PraiseResponseCallback(ParentingKnowledgeDetailActivity activity) {
        this.activity = activity;
    }

    private static void removeUserById(ArrayList<MYUser> users, String uid) {
        for (MYUser user : users) {
            if(TextUtils.equals(user.getId(), uid)) {
                // Returning right after removal stops the for-each loop from touching the modified
                // list, which would throw ConcurrentModificationException; only the first user
                // with that id is removed.
                users.remove(user);
                return;
            }
        }
    }

    @Override
    public final void onSuccess(BaseDTO dto) {
        PraiseBaseDto theDto = (PraiseBaseDto)dto;
        activity.subject.fancied_by_me = theDto.content.fancied_by_me;
        activity.subject.fancied_count = theDto.content.fancied_count;
        // The list is created on demand so a subject with no likers can still take the first one.
        if(activity.subject.praise_user_info == null) {
            activity.subject.praise_user_info = new ArrayList<MYUser>();
        }

        if(theDto.content.fancied_by_me) {
            activity.subject.praise_user_info.add(UserSessionApi.getLoggedInUser());
        } else {
            removeUserById(activity.subject.praise_user_info, UserSessionApi.getCurrentUserId());
        }

        activity.likeButton.setSelected(activity.subject.isFanciedByMe());
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onStart() {
        activity.likeButton.setClickable(true);
    }
}
