/*
 * Handles the order-detail response. On error it shows the network-error state. On data it stores
 * the detail and the built list items on the activity, shows the content and sets the visibility
 * of customer service and the bottom buttons. It then rebuilds one MiaOrderTextView per button and
 * requests recommended products for the order's item ids.
 */
package com.mia.miababy.module.order.detail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.OrderDetailApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.OrderDetailDto;
import com.mia.miababy.model.MYOrderInfos;
import com.mia.miababy.model.OrderButtonInfo;
import com.mia.miababy.module.order.detail.model.OrderDetailDataFactory;
import com.mia.miababy.module.order.list.MiaOrderTextView;

/**
 * resp listener
 */
final class OrderDetailResponseListener extends ApiCallback {
    final OrderDetailActivity activity;

    OrderDetailResponseListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError error) {
        activity.pageLoadingView.showNetworkError();
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        OrderDetailDto dto = (OrderDetailDto)baseDTO;
        activity.orderDetailInfo = dto.content;
        // 构建model
        activity.items = OrderDetailDataFactory.buildItems(activity.orderDetailInfo);

        // When items are null, the loading view stays as it is and no recommendation request is
        // made.
        if(activity.items != null){
            activity.pageLoadingView.showContent();
            activity.adapter.notifyDataSetChanged();
            activity.customerView.setVisibility(activity.orderDetailInfo.isShowCustomer() ? View.VISIBLE : View.GONE);
            activity.bottomButtonContainer.setVisibility(activity.orderDetailInfo.isShowBottomButton() ? View.VISIBLE : View.GONE);
            if(activity.orderDetailInfo.isShowBottomButton()){
                // Cleared first so that repeated loads do not duplicate the buttons.
                activity.bottomButtonContainer.removeAllViews();
                for (OrderButtonInfo buttonInfo : activity.orderDetailInfo.order_info.buttonInfos) {
                    // Null button entries are skipped.
                    if(buttonInfo != null) {
                        MiaOrderTextView textView = new MiaOrderTextView(activity);
                        textView.setButtonInfo(buttonInfo);
                        MYOrderInfos bottomOrderInfo = new MYOrderInfos();
                        bottomOrderInfo.orderNumber = activity.orderDetailInfo.order_info.order_code;
                        // Each button carries the order code and the first item, so itemInfos
                        // needs at least one entry here.
                        bottomOrderInfo.toppicProductInfo = activity.orderDetailInfo.order_info.itemInfos.get(0);
                        textView.setBottomOrderInfo(bottomOrderInfo);
                        // A button action calls back into the activity's onOrderAction, which
                        // reloads the page.
                        textView.setBottomOrderListener(activity);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.rightMargin = DensityUtil.dpToPx(10f);
                        activity.bottomButtonContainer.addView(textView, layoutParams);
                    }
                }
            }
            // The bottom bar is shown when either the buttons or the customer-service entry is
            // visible.
            activity.bottomView.setVisibility(activity.orderDetailInfo.isShowBottomButton() || activity.orderDetailInfo.isShowCustomer() ? View.VISIBLE : View.GONE);
            OrderDetailApi.getOrderRecommendProducts(OrderDetailApi.OrderRecommendProductType.order_detail, activity.getProductIdsString(), new RecommendProductListener(activity));
        }
    }
}
