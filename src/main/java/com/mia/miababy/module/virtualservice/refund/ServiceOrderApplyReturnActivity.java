/*
 * Screen for requesting a return on one service order, named by the "orderCode" intent extra.
 * onCreate shows the loading state and requests the return details. ApplyReturnDetailListener
 * hands the result to showApplyReturnInfo, which builds one product row for each item and one
 * reason row for each reason. Reason rows write their selection into the shared reason objects and
 * call onReasonChanged, which allows submitting only when a reason is chosen. Submitting sends the
 * joined reason names, and ApplyReturnSubmitListener then swaps in the success view.
 */
package com.mia.miababy.module.virtualservice.refund;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.api.ReturnProductApi;
import com.mia.miababy.dto.ServiceOrderApplyReturnDTO;
import com.mia.miababy.dto.ServiceOrderRefundDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.ServiceOrderItem;
import com.mia.miababy.model.ServiceOrderReturnResean;
import com.mia.miababy.model.ServiceSubmitReturnInfo;
import com.mia.miababy.module.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class ServiceOrderApplyReturnActivity extends BaseActivity implements View.OnClickListener, ReasonChangeListener {
    /**
     * These four fields are package-private so the two response listeners can change the loading
     * view, content, button and header.
     */
    CommonHeader commonHeader;
    PageLoadingView pageLoadingView;
    LinearLayout contentContainer;
    TextView submitButton;

    private View contentView;
    private LinearLayout productContainer;
    private LinearLayout reasonsContainer;

    private String orderCode;
    /**
     * Set only when the details arrive. buildReasonText reads its reason list, which is the same
     * list the reason rows modify.
     */
    private ServiceOrderApplyReturnDTO applyReturnDTO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_service_order_apply_return);
        this.orderCode = this.getIntent().getStringExtra("orderCode");
        commonHeader = (CommonHeader) findViewById(R.id.commonHeader);
        pageLoadingView = (PageLoadingView) findViewById(R.id.apply_return_pageview);

        contentView = findViewById(R.id.content);
        pageLoadingView.setContentView(contentView);

        contentContainer = (LinearLayout) findViewById(R.id.service_order_apply_return_content);
        submitButton = (TextView) findViewById(R.id.service_order_detail_foot_view);
        productContainer = (LinearLayout) findViewById(R.id.apply_return_product_container);
        reasonsContainer = (LinearLayout) findViewById(R.id.reasons_container);
        this.initTitleBar();

        submitButton.setOnClickListener(this);
        // Here the selected state means submitting is blocked. It starts selected because no
        // reason is chosen yet, and onClick returns early while it stays selected.
        submitButton.setSelected(true);

        pageLoadingView.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("order_code", orderCode);
        ReturnProductApi.request("/v_order/apply_return/", ServiceOrderApplyReturnDTO.class,
                new ApplyReturnDetailListener(this), params);
    }

    @Override
    public void initTitleBar() {
        commonHeader.getTitleTextView().setText(getString(R.string.order_refund_apply_return));
    }

    @Override
    public void onClick(View v) {
        if (submitButton.isSelected()) return;

        // Only the reason text is filled in the return info sent with the order code.
        ServiceSubmitReturnInfo returnInfo = new ServiceSubmitReturnInfo();
        returnInfo.reason = this.buildReasonText();

        Map<String, Object> params = new HashMap<>();
        params.put("order_code", orderCode);
        params.put("return_info", returnInfo);
        ReturnProductApi.request("/v_order/submit_apply_return/", ServiceOrderRefundDTO.class,
                new ApplyReturnSubmitListener(this), params);
    }

    /**
     * Joins the selected reason names with commas, with no spaces and no trailing comma. For
     * reasons A, B and C with A and C selected, count reaches 2 at C, so the result is "A,C". It
     * returns an empty string when content or reasons are absent or none is selected.
     */
    private String buildReasonText() {
        StringBuilder builder = new StringBuilder();
        if (applyReturnDTO.content != null && applyReturnDTO.content.reason != null && !applyReturnDTO.content.reason.isEmpty()) {
            int count = 0;
            for (int i = 0; i < applyReturnDTO.content.reason.size(); i++) {
                ServiceOrderReturnResean resean = applyReturnDTO.content.reason.get(i);
                if (resean.isSelected) {
                    count++;
                    if (count > 1) {
                        builder.append(",");
                    }
                    builder.append(resean.reason_name);
                }
            }
        }
        return builder.toString();
    }

    @Override
    public final void onReasonChanged() {
        String reason = this.buildReasonText();
        // An empty text means no reason is selected, so the button turns selected and blocks
        // submitting. Any chosen reason clears that state.
        submitButton.setSelected(TextUtils.isEmpty(reason));
    }

    public final void showApplyReturnInfo(ServiceOrderApplyReturnDTO applyReturnDTO) {
        this.applyReturnDTO = applyReturnDTO;
        pageLoadingView.showContent();

        if (applyReturnDTO.content != null && applyReturnDTO.content.item_infos != null) {
            for (ServiceOrderItem item : applyReturnDTO.content.item_infos) {
                // Each item gets the order-level pay price, so every product row shows the same
                // amount rather than a per-item price.
                item.orderPayPic = applyReturnDTO.content.pay_price;
                ApplyReturnProductView view = new ApplyReturnProductView(this);
                view.setData(item);
                productContainer.addView(view);
            }
            // Reason rows are built only inside the item_infos check. Each row shares its reason
            // object with applyReturnDTO, so taps change what buildReasonText reads.
            for (ServiceOrderReturnResean reason : applyReturnDTO.content.reason) {
                ApplyReturnReasonView view = new ApplyReturnReasonView(this);
                view.setData(reason);
                view.setOnChangeListener(this);
                reasonsContainer.addView(view);
            }
        }
    }
}
