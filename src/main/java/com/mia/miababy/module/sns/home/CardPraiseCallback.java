/*
 * Applies the server's like result for a group card. When the subject is in DataCache, onSuccess
 * updates its liked flag, count and liker list, then mirrors the flag onto the card's own subject
 * and refreshes the icon and count. Without a cached subject, only the card is updated, straight
 * from the reply. onStart clears the card's praising flag.
 */
package com.mia.miababy.module.sns.home;

import android.text.TextUtils;
import android.widget.TextView;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PraiseBaseDto;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.utils.DataCache;

import java.util.ArrayList;
import java.util.Iterator;

public final class CardPraiseCallback extends ApiCallback<PraiseBaseDto> {
    final MYGroupCardItemView cardView;
    String subjectId;

    public CardPraiseCallback(MYGroupCardItemView cardItemView, String subjectId) {
        this.cardView = cardItemView;
        this.subjectId = subjectId;
    }

    @Override
    public final void onSuccess(BaseDTO data) {
        PraiseBaseDto loadData = (PraiseBaseDto) data;
        MYSubject subject = DataCache.getCachedSubject(this.subjectId);
        // With no cached copy there is no liker list to maintain, so the card's flag, icon and
        // count come directly from the reply.
        if (subject == null) {
            this.cardView.subject.fancied_by_me = loadData.content.fancied_by_me;
            this.cardView.setPraiseIcon(this.cardView.subject.fancied_by_me);
            this.cardView.praiseNumView.setText(String.valueOf(loadData.content.fancied_count));
            return;
        }
        subject.fancied_by_me = loadData.content.fancied_by_me;
        subject.fancied_count = loadData.content.fancied_count;
        if (subject.praise_user_info == null) {
            subject.praise_user_info = new ArrayList();
        }
        // Liking appends the logged-in user, and unliking drops the first entry whose id equals
        // the current user id.
        if (loadData.content.fancied_by_me) {
            subject.praise_user_info.add(UserSessionApi.getLoggedInUser());
        } else {
            CardPraiseCallback.removeUser(subject.praise_user_info, UserSessionApi.getCurrentUserId());
        }
        // The card's own subject gets the flag as well, because setPraiseIcon is fed from it.
        this.cardView.subject.fancied_by_me = subject.fancied_by_me;
        this.cardView.setPraiseIcon(this.cardView.subject.fancied_by_me);
        TextView textView = this.cardView.praiseNumView;
        // A null count shows "0", and a count of 7 shows "7".
        String countText = "0";
        if (subject.fancied_count != null) {
            countText = String.valueOf(subject.fancied_count);
        }
        textView.setText(countText);
    }

    private static void removeUser(ArrayList<MYUser> userInfos, String userId) {
        Iterator it = userInfos.iterator();
        while (it.hasNext()) {
            MYUser userInfo = (MYUser) it.next();
            if (TextUtils.equals(userInfo.getId(), userId)) {
                // Returning right after the removal stops iteration, so at most one entry is
                // removed and the iterator is not used after the list changes.
                userInfos.remove(userInfo);
                return;
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.cardView.praising = false;
    }
}
