/*
 * Handles the server's answer to a praise request sent from CardDetailsActivity. The praised
 * subject is either the card on screen, whose state lives in activity.groupSubject.subject_info,
 * or another subject, looked up in DataCache by id. Both paths write the new praise state and pass
 * the subject to the static CardDetailsActivity.refreshPraiseUsers.
 */
package com.mia.miababy.module.sns.detail;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PraiseBaseDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.utils.DataCache;

final class CardPraiseCallback extends ApiCallback<PraiseBaseDto> {
	final CardDetailsActivity activity;
	/**
	 * Id of the subject the request was for; it is compared against the card on screen when the
	 * answer arrives.
	 */
	final String subjectId;
	
	CardPraiseCallback(CardDetailsActivity activity, String subjectId) {
		this.activity = activity;
		this.subjectId = subjectId;
	}

	@Override
    public final void onSuccess(BaseDTO baseDTO) {
        PraiseBaseDto data = (PraiseBaseDto) baseDTO;
        // A null DTO or missing content leaves all state untouched.
        if(data != null && data.content != null){
            // Only the subject shown on the card also updates likeTextView and the adapter's
            // praise display.
            if(activity.groupSubject.subject_info.id.equals(this.subjectId)){
                activity.groupSubject.subject_info.fancied_by_me = data.content.fancied_by_me;
                activity.groupSubject.subject_info.fancied_count = data.content.fancied_count;

                activity.likeTextView.setBackgroundResource(R.drawable.btn_card_details_like_pressed);
                activity.cardAdapter.updateFancied(activity.groupSubject.subject_info.fancied_count, activity.groupSubject.subject_info.fancied_by_me);
                CardDetailsActivity.refreshPraiseUsers(activity.groupSubject.subject_info);
            }else{
                // Any other subject is updated in its cache entry, which is keyed by the id as a
                // string.
                MYSubject subject = DataCache.getCachedSubject("" + this.subjectId);
                subject.fancied_by_me = data.content.fancied_by_me;
                subject.fancied_count = data.content.fancied_count;
                CardDetailsActivity.refreshPraiseUsers(subject);
            }
        }
    }

	@Override
    public final void onAlert(BaseDTO baseDTO) {
        // 1102: the subject was already praised
        if (baseDTO.code == 1102) {
        	// Unlike onSuccess, this path changes no views directly; it only calls
        	// refreshPraiseUsers.
        	if(activity.groupSubject.subject_info.id.equals(this.subjectId)){
            	activity.groupSubject.subject_info.fancied_by_me = true;
                // An already-praised subject needs at least one praise, so a null or zero count
                // becomes 1; a larger count is kept.
                if(activity.groupSubject.subject_info.fancied_count == null || activity.groupSubject.subject_info.fancied_count == 0)
                {
                    activity.groupSubject.subject_info.fancied_count = 1;
                }
                CardDetailsActivity.refreshPraiseUsers(activity.groupSubject.subject_info);
        	}else{
        		MYSubject subject = DataCache.getCachedSubject("" + this.subjectId);
        		subject.fancied_by_me = true;
                if(subject.fancied_count == null || subject.fancied_count == 0)
                {
                	subject.fancied_count = 1;
                }
                CardDetailsActivity.refreshPraiseUsers(subject);
        	}
        }
    }

	@Override
    public final void onStart() {
        // Makes the like view clickable again once the answer arrives.
        activity.likeTextView.setClickable(true);
    }
}
