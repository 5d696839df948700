/*
 * Receives the result of a collect or cancel-collect request for the subject shown in
 * ParentingKnowledgeDetailActivity. It writes the returned count and state back into that subject,
 * then updates the collect button and shows a toast.
 */
package com.mia.miababy.module.yuer.knowledge.detail;

import android.text.TextUtils;
import android.widget.ImageView;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MYGroupCollectDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class CollectCallback extends ApiCallback {

    final ParentingKnowledgeDetailActivity activity;

    CollectCallback(ParentingKnowledgeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Makes the collect button tappable again, since the activity's click handler disables it
        // before sending the request.
        this.activity.collectButton.setClickable(true);
    }

    @Override
    public final void onSuccess(BaseDTO basedto) {
        final MYGroupCollectDTO dto = (MYGroupCollectDTO) basedto;
        if (dto != null && dto.content != null) {
            this.activity.subject.collect_count = dto.content.collected_count;
            // Only the value 1 means collected; any other number counts as not collected.
            this.activity.subject.collected_by_me = (dto.content.collected_by_me == 1);
            ImageView btnCollect = this.activity.collectButton;
            // The selected state comes from isFollowByMe, the same check onClick uses to choose
            // between collect and cancel.
            boolean isFollow = this.activity.subject.isFollowByMe();
            btnCollect.setSelected(isFollow);
            // A new collect shows the server message only when it is non-empty, while a cancel
            // always shows the fixed string resource.
            if (this.activity.subject.collected_by_me) {
                if (!TextUtils.isEmpty(dto.msg)) {
                    AppUtils.showToast(dto.msg);
                }
            } else {
                AppUtils.showToastRes(R.string.sns_detail_cancelFollow_success);
            }
        }
    }
}
