/*
 * Applies the result of a praise toggle to the cached subject and then refreshes the item view
 * that started it. The subject must already be in DataCache under subjectId, since its fields are
 * written without a null check.
 */
package com.mia.miababy.module.plus.material;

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
    String subjectId;
    final PlusMaterialBlogItemView blogItemView;

    public PraiseCallback(PlusMaterialBlogItemView blogItemView, String subjectId) {
        super();
        this.blogItemView = blogItemView;
        this.subjectId = subjectId;
    }

    private static void removeUser(ArrayList<MYUser> userInfo, String userId) {
        for (MYUser item : userInfo) {
            if (TextUtils.equals(item.getId(), userId)) {
                // Returns right after the removal, so the loop never continues over the changed
                // list, and only the first entry with that id is removed.
                userInfo.remove(item);
                return;
            }
        }

    }

    @Override
    public void onSuccess(BaseDTO result) {
        PraiseBaseDto dto = (PraiseBaseDto) result;
        MYSubject subject = DataCache.getCachedSubject(this.subjectId);

        subject.fancied_by_me =  dto.content.fancied_by_me;
        subject.fancied_count = dto.content.fancied_count;

        if (subject.praise_user_info == null) {
            subject.praise_user_info = new ArrayList<>();
        }

        // A like adds the logged-in user to the praise list; an unlike removes the current user by
        // id.
        if (dto.content.fancied_by_me) {
            subject.praise_user_info.add(UserSessionApi.getLoggedInUser());
        } else {
            removeUser(subject.praise_user_info, UserSessionApi.getCurrentUserId());
        }

        // The icon follows the view's own subject, while the count comes from the cached one and
        // shows as "0" when null.
        blogItemView.setPraiseIcon(blogItemView.subject.fancied_by_me);
        blogItemView.praiseNumText.setText(subject.fancied_count == null ? "0" : String.valueOf(subject.fancied_count));
    }

    @Override
    public void onStart() {
        super.onStart();

        blogItemView.praiseInProgress = false;
    }
}
