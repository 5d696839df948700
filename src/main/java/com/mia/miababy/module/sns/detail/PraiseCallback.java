/*
 * Applies a praise or unpraise result to SubjectDetailActivity. It copies the new state into
 * activity.subject, keeps praise_user_info in step by adding or removing the current user, updates
 * likeButton, and redraws the whole list.
 */
package com.mia.miababy.module.sns.detail;

import android.text.TextUtils;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PraiseBaseDto;
import com.mia.miababy.model.MYUser;

import java.util.ArrayList;

public final class PraiseCallback extends ApiCallback<PraiseBaseDto> {
	
	final SubjectDetailActivity activity;

	public PraiseCallback(SubjectDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onStart() {
		// Re-enables the like button when the call starts.
		activity.likeButton.setClickable(true);
	}

	@Override
	public final void onSuccess(BaseDTO baseDTO) {
		PraiseBaseDto data = (PraiseBaseDto) baseDTO;
			
		activity.subject.fancied_by_me = data.content.fancied_by_me;
		activity.subject.fancied_count = data.content.fancied_count;
		
		// The list is created on demand, so add and removeUser always receive a non-null list.
		if(activity.subject.praise_user_info == null){
			activity.subject.praise_user_info = new ArrayList<>();
		}
		
		if(data.content.fancied_by_me){
			activity.subject.praise_user_info.add(UserSessionApi.getLoggedInUser());
		}else{
			removeUser(activity.subject.praise_user_info, UserSessionApi.getCurrentUserId());
		}
		activity.likeButton.setSelected(activity.subject.isFanciedByMe());
		// notifyDataSetChanged makes every row rebind from the updated activity.subject.
		activity.adapter.notifyDataSetChanged();
	}

    /**
     * Removes only the first user whose id equals currentUserId; the break right after removal
     * ends the for-each before its iterator would throw ConcurrentModificationException.
     */
    private static void removeUser(ArrayList<MYUser> imageInfos, String currentUserId) {
        for (MYUser user : imageInfos) {
            if (TextUtils.equals(user.getId(), currentUserId)) {
            	imageInfos.remove(user);
                break;
            }
        }
    }
}
