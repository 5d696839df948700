/*
 * Applies the server's answer to a like or unlike from a topic list row. The answer is written
 * into the subject cached in DataCache under subjectId, whose praising users gain or lose the
 * logged-in user, and then the row's like state and count are redrawn.
 */
package com.mia.miababy.module.sns.discuss;

import android.text.TextUtils;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PraiseBaseDto;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.utils.DataCache;

import java.util.ArrayList;

public final class DiscussListPraiseCallback extends ApiCallback<PraiseBaseDto> {
    final DiscussListItemView listItem;
    /**
     * Key for looking the subject up in DataCache when the answer arrives.
     */
    String subjectId;

    public DiscussListPraiseCallback(DiscussListItemView listItem, String subjectId) {
        this.listItem = listItem;
        this.subjectId = subjectId;
    }

    /**
     * Stops at the first user whose id matches, so at most one entry is removed.
     */
    private static void removeUserById(ArrayList<MYUser> list, String userId) {
        for(MYUser item : list) {
            if(TextUtils.equals(item.getId(), userId)) {
                list.remove(item);
                break;
            }
        }
    }

    @Override
    public final void onSuccess(BaseDTO data) {
        PraiseBaseDto baseDto = (PraiseBaseDto)data;

        MYSubject cacheSubject = DataCache.getCachedSubject(this.subjectId);
        cacheSubject.fancied_by_me = baseDto.content.fancied_by_me;
        cacheSubject.fancied_count = baseDto.content.fancied_count;


        //更新点赞用户缓存
        if (cacheSubject.praise_user_info == null){
            cacheSubject.praise_user_info = new ArrayList<MYUser>();
        }

        if(baseDto.content.fancied_by_me){
            cacheSubject.praise_user_info.add(UserSessionApi.getLoggedInUser());
        }else {
            removeUserById(cacheSubject.praise_user_info, UserSessionApi.getCurrentUserId());
        }

        listItem.setLikedState(listItem.subject.isFanciedByMe());
        // A missing count shows as 0: null gives "0" and 12 gives "12".
        String likeCount = cacheSubject.fancied_count == null ? "0" : String.valueOf(cacheSubject.fancied_count);
        listItem.likeNumView.setText(likeCount);
    }

    @Override
    public final void onStart() {
        listItem.likeNumView.setClickable(true);
    }
}
