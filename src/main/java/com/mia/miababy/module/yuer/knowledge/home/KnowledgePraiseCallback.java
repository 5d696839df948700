/*
 * Applies the server's answer to a like or unlike of a subject. It updates the cached MYSubject
 * found by subjectId and adds or removes the logged-in user in its praise list. It then refreshes
 * the count and icon on the item view that sent the request, and onStart clears that item's
 * likeInProgress flag.
 */
package com.mia.miababy.module.yuer.knowledge.home;

import android.text.TextUtils;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PraiseBaseDto;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.utils.DataCache;

import java.util.ArrayList;

public final class KnowledgePraiseCallback extends ApiCallback<PraiseBaseDto>{

    final ParentingHomeKnowledgeItem item;
    String subjectId;

    public KnowledgePraiseCallback(ParentingHomeKnowledgeItem item, String subjectId){
        super();
        this.item = item;
        this.subjectId = subjectId;
    }

	/**
	 * Only the first user with a matching id is removed. The break right after the remove is
	 * needed, because continuing the for-each over the changed ArrayList would throw
	 * ConcurrentModificationException.
	 */
	private static void removeUserById(ArrayList<MYUser> users, String userId) {
		for (MYUser user : users){
			if (TextUtils.equals(user.getId(), userId)){
				users.remove(user);
				break;
			}
		}
	}

	@Override
	public final void onSuccess(BaseDTO baseDTO) {
		PraiseBaseDto result = (PraiseBaseDto) baseDTO;

        MYSubject subject = DataCache.getCachedSubject(subjectId);
		subject.fancied_by_me = result.content.fancied_by_me;
        subject.fancied_count = result.content.fancied_count;

        if(subject.praise_user_info == null){
            subject.praise_user_info = new ArrayList<MYUser>();
        }

		if (result.content.fancied_by_me)
			subject.praise_user_info.add(UserSessionApi.getLoggedInUser());
		else
			removeUserById(subject.praise_user_info, UserSessionApi.getCurrentUserId());

        // A null count counts as zero, and zero shows no number: a count of 0 sets null text,
        // while a count of 3 shows "3".
        int fencedCount = subject.fancied_count == null ? 0 : subject.fancied_count;
        item.likeView.setText(fencedCount == 0 ? null : String.valueOf(subject.fancied_count));
        item.updateLikeIcon(result.content.fancied_by_me);
	}

    @Override
    public final void onStart() {
        super.onStart();
        // Runs when the request has finished.
        item.likeInProgress = false;
    }
}
