/*
 * Handles a successful follow-all request. It disables the activity's follow-all button with a
 * followed label, marks the author of each subject that has user info as followed, and then
 * redraws the list.
 */
package com.mia.miababy.module.sns.accounts;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.MYSubject;

import java.util.Iterator;

final class FollowAllCallback extends ApiCallback<BaseDTO> {
    final FollowAllClickListener listener;

    FollowAllCallback(FollowAllClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        // Once disabled, the button takes no more clicks, so follow-all is not sent again from
        // this screen.
        listener.activity.followButton.setEnabled(false);
        listener.activity.followButton.setText("已关注所有");
        if (listener.activity.subjects != null && !listener.activity.subjects.isEmpty()) {
            Iterator iterator = listener.activity.subjects.iterator();

            while(iterator.hasNext()) {
                MYSubject subject = (MYSubject)iterator.next();
                if (subject != null && subject.user_info != null) {
                    // 1 is the value that SubjectItemView.setData reads as followed, so the
                    // rebound rows show the followed state.
                    subject.user_info.relation_with_me = 1;
                }
            }

            listener.activity.adapter.notifyDataSetChanged();
        }
    }
}
