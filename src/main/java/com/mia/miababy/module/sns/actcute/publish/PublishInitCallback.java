/*
 * Handles the reply to the publish-init request from ActcutePublishActivity.onCreate. When the DTO
 * and its content are present, it stores actcute_price_limit in priceLimit and shows it in the
 * price field's hint; otherwise priceLimit stays 0.
 */
package com.mia.miababy.module.sns.actcute.publish;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PublishInitInfoDTO;
import com.mia.miababy.exp.R;

final class PublishInitCallback extends ApiCallback {
    final ActcutePublishActivity activity;

    PublishInitCallback(ActcutePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRequestSuccess(BaseDTO baseDTO) {
        PublishInitInfoDTO dto = (PublishInitInfoDTO) baseDTO;
        if(dto != null && dto.content != null){
            activity.priceLimit = dto.content.actcute_price_limit;
            String hint = activity.getString(R.string.sns_actcute_publish_money_Limit,activity.priceLimit);
            activity.priceEdit.setHint(hint);
        }
    }
}
