/*
 * Applies the result of a like toggle to the cached subject and to the item view that sent it: it
 * copies the liked flag and count, adds or removes the current user in the subject's liker list,
 * and refreshes the count text and icon.
 */
package com.mia.miababy.module.search;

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
    final CategoryMiYaItemView view;
    String subjectId;

    public PraiseCallback(CategoryMiYaItemView view, String subjectId) {
        this.view = view;
        this.subjectId = subjectId;
    }

    @Override
    public final void onSuccess(BaseDTO object) {
        PraiseBaseDto data = (PraiseBaseDto) object;
        MYSubject subject = DataCache.getCachedSubject(subjectId);
        subject.fancied_by_me = data.content.fancied_by_me;
        subject.fancied_count = data.content.fancied_count;

        if(subject.praise_user_info == null){
            subject.praise_user_info = new ArrayList<MYUser>();
        }
        if (data.content.fancied_by_me) {
            subject.praise_user_info.add(UserSessionApi.getLoggedInUser());
        } else {
            removeUserById(subject.praise_user_info, UserSessionApi.getCurrentUserId());
        }
        // A null or zero count clears the text instead of showing 0.
        view.upTextView.setText(subject.fancied_count == null ||
                subject.fancied_count == 0 ? null : String.valueOf(subject
                .fancied_count));
        CategoryMiYaItemView.updateUpIcon(view, data.content.fancied_by_me);
    }

    private static void removeUserById(ArrayList<MYUser> userList,
                                       String userId) {
        for (MYUser user : userList) {
            if (TextUtils.equals(user.getId(), userId)) {
                userList.remove(user);
                // Stopping after the first match removes one entry and ends the for-each on a list
                // it has just changed, which ArrayList's iterator would reject with
                // ConcurrentModificationException.
                break;
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Clears the item's requesting flag once the call has finished.
        CategoryMiYaItemView.setRequesting(view);
    }
}
