/*
 * Handles the reply to a cancel-praise request sent by LikeClickListener. A reply for a subject
 * other than the one bound now only updates the cached copy from DataCache. For the shown subject
 * it writes the server's flag and count, resets the icon and the activity's like view background,
 * and removes the user from the praise list through refreshPraiseUsers.
 */
package com.mia.miababy.module.sns.detail;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PraiseBaseDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.utils.DataCache;

final class UnlikeCallback
        extends ApiCallback<PraiseBaseDto> {
    final CardDetailRelationView owner;
    final String subjectId;

    UnlikeCallback(CardDetailRelationView checker, String subjectId) {
        this.owner = checker;
        this.subjectId = subjectId;
    }

    @Override
    public final void onSuccess(BaseDTO t) {
        PraiseBaseDto dto = (PraiseBaseDto)t;
        if(dto == null || dto.content == null) return;
        // A rebind while the request was pending sends the reply to the cache instead of to the
        // views.
        if (!owner.subject.id.equals(this.subjectId)) {
            MYSubject itemSubject = DataCache.getCachedSubject("" + this.subjectId);
            itemSubject.fancied_by_me = dto.content.fancied_by_me;
            itemSubject.fancied_count = dto.content.fancied_count;
            CardDetailRelationView.refreshPraiseUsers(itemSubject);
            return;
        }
        this.owner.subject.fancied_by_me = dto.content.fancied_by_me;
        this.owner.subject.fancied_count = dto.content.fancied_count;
        // The count shown is the server's count, not a local decrement.
        owner.likeButton.setText(String.valueOf(owner.subject.fancied_count));
        owner.likeButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_like_unpressed, 0, 0);
        ((CardDetailsActivity)owner.context).getLikeTextView().setBackgroundResource(R.drawable.btn_card_details_like_normal);
        CardDetailRelationView.refreshPraiseUsers(owner.subject);
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        // Code 1110 is treated as already unliked: the flag goes false and the count drops by one
        // but not below zero, so 3 becomes 2 and null or 0 becomes 0. The button text and icon are
        // not changed on this path.
        if (baseDTO.code == 1110) {
            if (!owner.subject.id.equals(this.subjectId)) {
                MYSubject itemSubject = DataCache.getCachedSubject("" + this.subjectId);
                itemSubject.fancied_by_me = false;
                if(itemSubject.fancied_count != null && itemSubject.fancied_count > 0) {
                    itemSubject.fancied_count = itemSubject.fancied_count - 1;
                }else{
                    itemSubject.fancied_count = 0;
                }
                CardDetailRelationView.refreshPraiseUsers(itemSubject);
                return;
            }
            
            this.owner.subject.fancied_by_me = false;
            if(owner.subject.fancied_count != null && owner.subject.fancied_count > 0) {
                owner.subject.fancied_count = owner.subject.fancied_count - 1;
            }else{
                owner.subject.fancied_count = 0;
            }
            CardDetailRelationView.refreshPraiseUsers(owner.subject);
        }

    }

    @Override
    public final void onStart() {
        // Makes likeButton clickable again whenever ApiCallback runs onStart for this request.
        owner.likeButton.setClickable(true);
    }
}
