/*
 * Completes a subscribe (follow) request from ExpertSubscribeView. Success marks the user as
 * followed and switches the button's text and styling to the subscribed state. Errors and alerts
 * are left to ApiCallback's own handling.
 */
package com.mia.miababy.module.sns.column;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.FollowRelationDto;
import com.mia.miababy.exp.R;

final class ExpertSubscribeCallback extends ApiCallback<FollowRelationDto> {
    final ExpertSubscribeView owner;

    ExpertSubscribeCallback(ExpertSubscribeView expertSubscribeView) {
        this.owner = expertSubscribeView;
    }

    @Override
    public final void onSuccess(BaseDTO dto) {
        this.owner.user.relation_with_me = 1;
        this.owner.subscribeButton.setText(R.string.headline_subscribe_success);
        // The label is passed as text because updateSubscribeButton picks the style by comparing
        // strings.
        this.owner.updateSubscribeButton(this.owner.getContext().getString(R.string.headline_subscribe_success));
    }
}
