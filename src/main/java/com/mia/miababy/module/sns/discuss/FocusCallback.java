/*
 * Handles the answer to a follow or unfollow request started from a DiscussListItemView row. On
 * success it copies the returned relation fields into the cached subject looked up by id. It then
 * redraws the row's follow button from that cached copy. onStart makes the button clickable again
 * after the row disabled it.
 */
package com.mia.miababy.module.sns.discuss;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.FollowRelationDto;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.utils.DataCache;

public final class FocusCallback extends ApiCallback<FollowRelationDto> {
    final DiscussListItemView listItem;
    MYSubject subject;

    public FocusCallback(DiscussListItemView listItem, MYSubject subject) {
        this.listItem = listItem;
        this.subject = subject;
    }

    @Override
    public final void onSuccess(BaseDTO data) {
        FollowRelationDto dto = (FollowRelationDto) data;
        // A response without content leaves both the cache and the button unchanged.
        if(dto.content != null) {
            MYSubject cache = DataCache.getCachedSubject(subject.getId());
            cache.user_info.relation_with_me = dto.content.relation_with_me;
            cache.user_info.relation_with_him = dto.content.relation_with_him;
            listItem.setFocusedState(cache.user_info.isFocusHim());
        }
    }

    @Override
    public final void onStart() {
        listItem.focusView.setClickable(true);
    }
}
