/*
 * Handles the label detail response for TopicActivity by writing the result into
 * activity.labelDetail and updating the title, header, tabs and loading view. On error it shows a
 * toast if detail is already displayed, and a network error page otherwise. An alert response
 * replaces the page with the alert text as its empty message.
 */
package com.mia.miababy.module.sns.label;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.LabelDetail;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.MYLabel;
import com.mia.miababy.utils.AppUtils;

final class TopicDetailCallback extends ApiCallback<LabelDetail> {

    final TopicActivity activity;

    TopicDetailCallback(TopicActivity activity) {
        this.activity = activity;
    }

    @Override
    protected boolean shouldShowError() {
        return false;
    }

    /**
     * The empty body, which does not call super, means the parent's start handling never runs for
     * this request.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onError(VolleyError error) {
        if (activity.labelDetail != null) {
            AppUtils.showToastRes(R.string.netwrok_error_hint);
        } else {
            activity.pageLoadingView.showNetworkError();
        }
    }

    @Override
    public void onSuccess(BaseDTO dto) {

        activity.labelDetail = (LabelDetail) dto;

        if (activity.labelDetail != null) {

            LabelDetail labelDetail = activity.labelDetail;

            if (labelDetail != null && labelDetail.content != null) {
                MYLabel label = labelDetail.getLabel();

                if (label != null) {
                    activity.header.getTitleTextView().setVisibility(View.VISIBLE);
                    activity.header.getTitleTextView().setText(label.title);

                    // The cover comes from the label's rec_pic. A missing rec_pic gives a null
                    // cover, which TopicHeaderItemView treats as having no cover.
                    MYImage recPic = label.rec_pic != null ? label.rec_pic.pic : null;
                    activity.headerView.setData(labelDetail.getLabels(), recPic);

                    // The toolbar mirrors the header view, which hides itself when it has neither
                    // labels nor a cover.
                    activity.toolbar.setVisibility(activity.headerView.getVisibility());
                }
            }

            // Without recommended content, the page opens on the all tab at index 1.
            if (!activity.labelDetail.haveRecommend()) {
                activity.tabView.switchToRight();
                activity.viewPager.setCurrentItem(1);
            }
            activity.pageLoadingView.showContent();
        } else {
            //数据为空
            activity.pageLoadingView.showEmpty();
        }

        // The share button appears after every success, including the empty-data branch.
        activity.header.getRightButton().setVisibility(View.VISIBLE);
    }

    @Override
    public void onAlert(BaseDTO dto) {
        activity.pageLoadingView.setEmptyText(dto.alert);
        activity.pageLoadingView.showEmpty();
    }
}
