/*
 * Handles the reply to a collect or uncollect request for a group card. onStart makes the card's
 * collect layout clickable again. onData copies the collected count and flag from the reply into
 * the card's subject, sets the collect label's selected state and shows a toast that matches the
 * new state.
 */
package com.mia.miababy.module.sns.home;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MYGroupCollectDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.utils.AppUtils;

final class CardFollowCallback extends ApiCallback {
    final MYGroupCardItemView cardView;

    CardFollowCallback(MYGroupCardItemView cardItemView) {
        this.cardView = cardItemView;
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.cardView.collectLayout.setClickable(true);
    }

    @Override
    public final void onData(BaseDTO data) {
        // Starts true and is turned false unless collected_by_me equals exactly 1, so 0 or any
        // other value counts as not collected.
        boolean collected = true;
        MYGroupCollectDTO info = (MYGroupCollectDTO) data;
        if (info != null && info.content != null) {
            this.cardView.subject.collect_count = info.content.collected_count;
            MYSubject subject = this.cardView.subject;
            if (info.content.collected_by_me != 1) {
                collected = false;
            }
            subject.collected_by_me = collected;
            this.cardView.collectTextView.setSelected(this.cardView.subject.isFollowByMe());
            if (this.cardView.subject.collected_by_me) {
                // Collected subjects of type "material" get one success message, and every other
                // type gets another.
                if ("material".equals(this.cardView.subject.type)) {
                    AppUtils.showToastRes(R.string.sns_card_follow_success);
                } else {
                    AppUtils.showToastRes(R.string.sns_card_follow_success_folder);
                }
            } else {
                AppUtils.showToastRes(R.string.sns_detail_cancelFollow_success);
            }
        }
    }
}
