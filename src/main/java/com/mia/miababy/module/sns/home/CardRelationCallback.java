/*
 * Applies a follow-relation reply to a group card. The relation values from the reply are written
 * into the user_info of the cached subject with the same id, and the card's user info view then
 * redraws its follow button. onStart only clears the card's concerning flag.
 */
package com.mia.miababy.module.sns.home;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.FollowRelationDto;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.utils.DataCache;

public final class CardRelationCallback extends ApiCallback<FollowRelationDto> {
    final MYGroupCardItemView cardView;
    MYSubject subject;

    public CardRelationCallback(MYGroupCardItemView cardItemView, MYSubject subject) {
        this.cardView = cardItemView;
        this.subject = subject;
    }

    @Override
    public final void onSuccess(BaseDTO data) {
        FollowRelationDto loadData = (FollowRelationDto) data;
        // A reply without content changes nothing.
        if (loadData.content != null) {
            MYSubject subject = DataCache.getCachedSubject(this.subject.getId());
            subject.user_info.relation_with_me = loadData.content.relation_with_me;
            subject.user_info.relation_with_him = loadData.content.relation_with_him;
            // The button is drawn from the card's own subject, not from the cached copy written
            // just above.
            this.cardView.userInfoView.updateFollowButton(this.cardView.subject.user_info.relation_with_me, this.cardView.subject.user_info.relation_with_him);
        }
    }

    @Override
    public final void onStart() {
        // Does not call super.onStart(); it only clears the card's concerning flag.
        this.cardView.concerning = false;
    }
}
