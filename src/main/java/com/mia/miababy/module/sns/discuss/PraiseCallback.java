/*
 * Handles the response to a praise (like) request for one subject. On success it copies the
 * server's liked flag and count into the cached MYSubject and adds or removes the logged-in user
 * in that subject's praise user list. It then refreshes the DiscussLikeView's like state and count
 * text and notifies the view's change listener. The view is shared state: the callback reads its
 * subject, likeNumView and likeChangeListener fields directly.
 */
package com.mia.miababy.module.sns.discuss;

import android.text.TextUtils;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PraiseBaseDto;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.utils.DataCache;

import java.util.ArrayList;

public final class PraiseCallback extends ApiCallback<PraiseBaseDto> {
    final DiscussLikeView praiseView;
    String subjectId;

    public PraiseCallback(DiscussLikeView view, String id) {
        this.praiseView = view;
        this.subjectId = id;
    }

    /**
     * Removes only the first user whose id matches. Returning right after remove matters, because
     * continuing the for-each loop over a list just changed would throw
     * ConcurrentModificationException.
     */
    private static void removeUser(ArrayList<MYUser> users, String userId) {
        for (MYUser user : users) {
            if (TextUtils.equals(user.getId(), userId)) {
                users.remove(user);
                return;
            }
        }
    }

    @Override
    public final void onStart() {
        this.praiseView.setClickable(true);
    }

    @Override
    public final void onSuccess(BaseDTO baseDto) {
        PraiseBaseDto dto = (PraiseBaseDto) baseDto;
        MYSubject subject = DataCache.getCachedSubject(this.subjectId);
        subject.fancied_by_me = dto.content.fancied_by_me;
        subject.fancied_count = dto.content.fancied_count;

        // A subject may have no praise list yet; creating an empty one lets the add below work.
        if (subject.praise_user_info == null) {
            subject.praise_user_info = new ArrayList<>();
        }

        // The server's flag decides the direction: liked appends the logged-in user, unliked
        // removes the current user id from the list.
        if (dto.content.fancied_by_me) {
            subject.praise_user_info.add(UserSessionApi.getLoggedInUser());
        } else {
            removeUser(subject.praise_user_info, UserSessionApi.getCurrentUserId());
        }

        this.praiseView.updateLikeState(this.praiseView.subject.isFanciedByMe());
        // A null count is shown as "0" instead of calling toString on null.
        this.praiseView.likeNumView.setText(subject.fancied_count == null ? "0" : subject.fancied_count.toString());

        if (this.praiseView.likeChangeListener != null) {
            this.praiseView.likeChangeListener.onLikeChanged(this.praiseView.subject.isFanciedByMe());
        }
    }
}
