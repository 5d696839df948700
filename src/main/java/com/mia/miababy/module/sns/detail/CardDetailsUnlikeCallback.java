/*
 * Handles the reply to a cancel-praise request started from CardDetailsActivity. The subjectId
 * given at request time is compared with the activity's current subject. For another subject only
 * the cached copy from DataCache is updated; for the current one, subject_info, the like view
 * background and the card adapter are updated. Every handled path ends in
 * CardDetailsActivity.refreshPraiseUsers so the praise user list matches the new flag.
 */
package com.mia.miababy.module.sns.detail;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PraiseBaseDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.utils.DataCache;

final class CardDetailsUnlikeCallback
        extends ApiCallback<PraiseBaseDto> {
    final CardDetailsActivity activity;
    /**
     * Kept from the moment the request was made, so a reply can be matched to its subject even if
     * the activity now shows a different one.
     */
    final String subjectId;

    CardDetailsUnlikeCallback(CardDetailsActivity cardDetailsActivity, String subjectId) {
        this.activity = cardDetailsActivity;
        this.subjectId = subjectId;
    }

    @Override
    public final void onSuccess(BaseDTO t) {
        PraiseBaseDto dto = (PraiseBaseDto)t;
        // A reply without content changes nothing, so the flag, count and button keep their old
        // state.
        if(dto == null || dto.content == null) return;
        if (!activity.groupSubject.subject_info.id.equals(this.subjectId)) {
            // The cache is looked up by the id as a String, and the cached object is changed in
            // place.
            MYSubject itemSubject = DataCache.getCachedSubject("" + this.subjectId);
            itemSubject.fancied_by_me = dto.content.fancied_by_me;
            itemSubject.fancied_count = dto.content.fancied_count;
            CardDetailsActivity.refreshPraiseUsers(itemSubject);
            return;
        }

        activity.groupSubject.subject_info.fancied_by_me = dto.content.fancied_by_me;
        activity.groupSubject.subject_info.fancied_count = dto.content.fancied_count;
        // The normal background is set without checking the flag the server returned, because this
        // callback only follows an unlike.
        activity.likeTextView.setBackgroundResource(R.drawable.btn_card_details_like_normal);

        // The card adapter gets the server's count and flag so its own display matches
        // subject_info.
        activity.cardAdapter.updateFancied(this.activity.groupSubject.subject_info.fancied_count, this.activity.groupSubject.subject_info.fancied_by_me);
        CardDetailsActivity.refreshPraiseUsers(this.activity.groupSubject.subject_info);
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        // Alert code 1110 is treated as an unlike already applied: the flag goes false and the
        // count drops by one but not below zero, so 3 becomes 2 and null or 0 becomes 0. Other
        // alert codes change nothing here.
        if (baseDTO.code == 1110) {
            if (!activity.groupSubject.subject_info.id.equals(this.subjectId)) {
                MYSubject itemSubject = DataCache.getCachedSubject("" + this.subjectId);
                itemSubject.fancied_by_me = false;
                if(itemSubject.fancied_count != null && itemSubject.fancied_count > 0) {
                    itemSubject.fancied_count = itemSubject.fancied_count - 1;
                }else{
                    itemSubject.fancied_count = 0;
                }
                CardDetailsActivity.refreshPraiseUsers(itemSubject);
                return;
            }
            activity.groupSubject.subject_info.fancied_by_me = false;
            if(activity.groupSubject.subject_info.fancied_count != null && activity.groupSubject.subject_info.fancied_count > 0) {
                activity.groupSubject.subject_info.fancied_count = activity.groupSubject.subject_info.fancied_count - 1;
            }else{
                this.activity.groupSubject.subject_info.fancied_count = 0;
            }
            CardDetailsActivity.refreshPraiseUsers(this.activity.groupSubject.subject_info);
        }

    }

    @Override
    public final void onStart() {
        // Makes the activity's like view clickable again whenever ApiCallback runs onStart for
        // this request.
        activity.likeTextView.setClickable(true);
    }
}
