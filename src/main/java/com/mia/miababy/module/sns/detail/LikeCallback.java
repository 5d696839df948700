/*
 * Handles the reply to a praise request sent by LikeClickListener. As with UnlikeCallback, a reply
 * for another subject only updates the cached copy from DataCache. For the shown subject it
 * updates the flag, count text and pressed icon, and the activity's like view background. That
 * cast needs the owner's context to be CardDetailsActivity. Every handled path ends in
 * refreshPraiseUsers so the current user heads the praise list.
 */
package com.mia.miababy.module.sns.detail;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PraiseBaseDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.utils.DataCache;

final class LikeCallback
        extends ApiCallback<PraiseBaseDto> {
    final CardDetailRelationView owner;
    final String subjectId;

    LikeCallback(CardDetailRelationView checker, String subjectId) {
        this.owner = checker;
        this.subjectId = subjectId;
    }

    @Override
    public final void onSuccess(BaseDTO t) {
        PraiseBaseDto dto = (PraiseBaseDto) t;
        if(dto == null || dto.content == null) return;
        // The id the request was sent with is compared with the subject bound now, since a rebind
        // may have changed it while the request was pending.
        if (!owner.subject.id.equals(this.subjectId)) {
            MYSubject itemSubject = DataCache.getCachedSubject("" + this.subjectId);
            itemSubject.fancied_by_me = dto.content.fancied_by_me;
            itemSubject.fancied_count = dto.content.fancied_count;
            CardDetailRelationView.refreshPraiseUsers(itemSubject);
            return;
        }

        this.owner.subject.fancied_by_me = dto.content.fancied_by_me;
        this.owner.subject.fancied_count = dto.content.fancied_count;
        // The count shown is the server's count, not a local increment.
        owner.likeButton.setText(String.valueOf(owner.subject.fancied_count));
        ((CardDetailsActivity)owner.context).getLikeTextView().setBackgroundResource(R.drawable.btn_card_details_like_pressed);
        owner.likeButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_like_pressed, 0, 0);
        CardDetailRelationView.refreshPraiseUsers(owner.subject);
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        // Code 1102 is treated as already liked: the flag goes true and the count is raised to 1
        // only when it is null or 0, so 5 stays 5. The button text and icon are not changed on
        // this path.
        if (baseDTO.code == 1102) {
            if (!owner.subject.id.equals(this.subjectId)) {
                MYSubject itemSubject = DataCache.getCachedSubject("" + this.subjectId);
                itemSubject.fancied_by_me = true;
                if(itemSubject.fancied_count == null || itemSubject.fancied_count == 0 ) {
                    itemSubject.fancied_count = 1;
                }
                CardDetailRelationView.refreshPraiseUsers(itemSubject);
                return;
            }
            
            this.owner.subject.fancied_by_me = true;
            if(owner.subject.fancied_count == null || owner.subject.fancied_count == 0 ) {
                owner.subject.fancied_count = 1;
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
