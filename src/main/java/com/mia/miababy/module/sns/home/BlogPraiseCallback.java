/*
 * Applies the server's like result for a blog item to the cached subject and to the item view.
 * onSuccess copies the liked flag and count into the subject held by DataCache, adds or removes
 * the current user in its liker list, then redraws the view's count and icon. onStart clears the
 * view's likeInProgress flag.
 */
package com.mia.miababy.module.sns.home;

import android.text.TextUtils;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PraiseBaseDto;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.utils.DataCache;

import java.util.ArrayList;
import java.util.Iterator;

public final class BlogPraiseCallback extends ApiCallback<PraiseBaseDto> {
    final MYGroupBlogItemView blogItemView;
    String subjectId;

    public BlogPraiseCallback(MYGroupBlogItemView blogItemView, String subjectId) {
        this.blogItemView = blogItemView;
        this.subjectId = subjectId;
    }

    @Override
    public final void onSuccess(BaseDTO data) {
        PraiseBaseDto loadData = (PraiseBaseDto) data;
        // The subject comes from DataCache by id, so the update lands on the cached copy. The
        // subject must already be cached, since it is used without a null check.
        MYSubject subject = DataCache.getCachedSubject(this.subjectId);
        subject.fancied_by_me = loadData.content.fancied_by_me;
        subject.fancied_count = loadData.content.fancied_count;
        if (subject.praise_user_info == null) {
            subject.praise_user_info = new ArrayList();
        }
        if (loadData.content.fancied_by_me) {
            // Liking appends the logged-in user, and unliking removes the first entry whose id
            // matches the current user id.
            subject.praise_user_info.add(UserSessionApi.getLoggedInUser());
        } else {
            BlogPraiseCallback.removeUser(subject.praise_user_info, UserSessionApi.getCurrentUserId());
        }
        // A null or zero count leaves the text empty, while a count of 12 shows "12".
        this.blogItemView.upView.setText((subject.fancied_count == null || subject.fancied_count.intValue() == 0) ? null : String.valueOf(subject.fancied_count));
        this.blogItemView.updateUpIcon(loadData.content.fancied_by_me);
    }

    private static void removeUser(ArrayList<MYUser> userInfos, String userId) {
        Iterator it = userInfos.iterator();
        while (it.hasNext()) {
            MYUser userInfo = (MYUser) it.next();
            if (TextUtils.equals(userInfo.getId(), userId)) {
                // Returning right after the removal ends the loop, so at most one entry goes and
                // the iterator is never advanced after the list changes.
                userInfos.remove(userInfo);
                return;
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.blogItemView.likeInProgress = false;
    }
}
