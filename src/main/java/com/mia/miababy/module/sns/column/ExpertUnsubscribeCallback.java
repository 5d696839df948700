/*
 * Completes an unfollow request from ExpertSubscribeView. Success resets relation_with_me to 0 and
 * restores the not-subscribed label and pink style, and an alert with code 1302 shows its text.
 * Network errors fall to ApiCallback's own handling.
 */
package com.mia.miababy.module.sns.column;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.FollowRelationDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class ExpertUnsubscribeCallback extends ApiCallback<FollowRelationDto> {
    final ExpertSubscribeView owner;

    ExpertUnsubscribeCallback(ExpertSubscribeView expertSubscribeView) {
        this.owner = expertSubscribeView;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        this.owner.user.relation_with_me = 0;
        this.owner.subscribeButton.setText(R.string.headline_subscribe_text);
        // The text must equal the not-subscribed string exactly for updateSubscribeButton to pick
        // the pink style.
        this.owner.updateSubscribeButton(this.owner.getContext().getString(R.string.headline_subscribe_text));
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        if (baseDTO != null && baseDTO.code == 1302) {
            AppUtils.showToast(baseDTO.alert);
        }
    }
}
