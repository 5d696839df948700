/*
 * Completes a follow request started from ColumnDetailUserInfoView. On a non-null response it
 * marks the column author as followed by the current user and redraws the owner's follow button
 * from both relation fields; on a network error it only shows a toast.
 */
package com.mia.miababy.module.sns.column;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.FollowRelationDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class ColumnFollowCallback extends ApiCallback<FollowRelationDto> {
    final ColumnDetailUserInfoView owner;

    ColumnFollowCallback(ColumnDetailUserInfoView view) {
        this.owner = view;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        FollowRelationDto dto = (FollowRelationDto) baseDTO;
        if (dto != null) {
            // Sets 1 locally rather than reading the response, so the shown state follows the
            // request outcome, not server data.
            this.owner.subject.user_info.relation_with_me = 1;
            this.owner.updateConcernButton(this.owner.subject.user_info.relation_with_me, this.owner.subject.user_info.relation_with_him);
        }
    }

    @Override
    public final void onError(VolleyError error) {
        AppUtils.showToastRes(R.string.netwrok_error_hint);
    }
}
