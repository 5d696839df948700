package com.mia.miababy.module.sns.detail;

import android.view.View;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CommentSubmitDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.sns.publish.other.DialogUtils;

/**
 * 评论提交回调
 */

final class CardDetailsCommentSubmitCallback extends ApiCallback<CommentSubmitDto> {

    final CardDetailsActivity activity;

    CardDetailsCommentSubmitCallback(CardDetailsActivity detailActivity) {
        this.activity = detailActivity;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        if (baseDTO != null) {
            CommentSubmitDto commentSubmitDto = (CommentSubmitDto) baseDTO;
            // Only a response carrying comment_info reaches the activity; any other success
            // response does nothing.
            if (commentSubmitDto != null && commentSubmitDto.content.comment_info != null) {
                CardDetailsActivity.onCommentSubmitted(activity, commentSubmitDto.content.comment_info);
            }
        }
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        // Codes 1104, 1112/1113 and 1114/1115 each get their own dialog; a null dto or any other
        // code shows nothing.
        if (baseDTO != null && baseDTO.code == 1104) {
            DialogUtils.showAlertDialog(
                    activity,
                    baseDTO,
                    R.string.sns_detail_commentLimitTitle);
        } else if (baseDTO != null
                && (baseDTO.code == 1112
                || baseDTO.code == 1113
        )){
            DialogUtils.showAlertDialog(
                    activity,
                    baseDTO,
                    R.string.sns_detail_commentContentLimitTitle);
        } else if (baseDTO != null
                && (baseDTO.code == 1114
                || baseDTO.code == 1115
        )) {
            // Codes 1114/1115 show a confirm dialog with the server's alert text; the user's
            // choice goes to CardDetailsBindPhoneListener.
            DialogUtils.showConfirmDialog(
                    activity,
                    new CardDetailsBindPhoneListener(this),
                    baseDTO.alert,
                    activity.getString(R.string.sns_detail_cancel),
                    activity.getString(R.string.sns_detail_comment_bindphone_ok_tip));
        }
    }

    @Override
    public final void onStart() {
        // When the answer arrives, the send button is enabled and the sliding input bar animation
        // is hidden.
        super.onStart();
        activity.sendButton.setEnabled(true);
        activity.processBar.setVisibility(View.GONE);
    }
}
