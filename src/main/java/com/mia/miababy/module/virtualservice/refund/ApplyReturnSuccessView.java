/*
 * Shows the outcome of a submitted return. The constructor inflates the layout and looks up the
 * text views. setData fills them through format string resources: status, refund and original
 * order codes, application time and reason come from the return info, and the first item's name
 * and the formatted pay price come from the order info. If content, order info or return info is
 * missing, nothing is filled and the layout keeps its default text.
 */
package com.mia.miababy.module.virtualservice.refund;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.ui.ResourceUtils;
import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.dto.ServiceOrderRefundDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.ServiceOrderInfo;
import com.mia.miababy.model.ServiceRefundInfo;
import com.mia.miababy.utils.NumberFormatUtils;

public final class ApplyReturnSuccessView extends FrameLayout {

    /**
     * Holds the DTO last passed to setData. It is read only inside that call.
     */
    private ServiceOrderRefundDTO refundDTO;
    private CommonHeader commonHeader;

    private TextView returnStatusView;
    private TextView returnCodeView;
    private TextView orderCodeView;
    private TextView orderTimeView;
    private TextView returnDescView;
    private TextView productNameView;
    private TextView payPicView;
    private TextView returnReasonView;

    public ApplyReturnSuccessView(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.service_order_apply_return_success, this);

        commonHeader = (CommonHeader) findViewById(R.id.commonHeader);
        returnStatusView = (TextView) findViewById(R.id.return_statu);
        returnCodeView = (TextView) findViewById(R.id.return_code);
        orderCodeView = (TextView) findViewById(R.id.order_code);
        orderTimeView = (TextView) findViewById(R.id.order_time);
        returnDescView = (TextView) findViewById(R.id.return_desc);
        productNameView = (TextView) findViewById(R.id.product_name);
        payPicView = (TextView) findViewById(R.id.pay_pic);
        returnReasonView = (TextView) findViewById(R.id.return_reason);
    }

    public final void setData(ServiceOrderRefundDTO refundDTO) {
        this.refundDTO = refundDTO;
        // These three null checks guard every dereference below. If any one fails, the method
        // returns with all views untouched.
        if (this.refundDTO.content != null && this.refundDTO.content.order_info != null && this.refundDTO.content.return_info != null) {
            ServiceRefundInfo refundInfo = this.refundDTO.content.return_info;
            ServiceOrderInfo orderInfo = this.refundDTO.content.order_info;
            returnStatusView.setText(ResourceUtils.getString(R.string.order_list_service_order_return_statu, refundInfo.status_name));
            returnCodeView.setText(ResourceUtils.getString(R.string.order_list_service_order_return_code, refundInfo.refund_order));
            orderCodeView.setText(ResourceUtils.getString(R.string.order_list_service_order_old_code, refundInfo.original_order));
            orderTimeView.setText(ResourceUtils.getString(R.string.order_list_service_order_apply_return_time, refundInfo.application_time));
            // The success description is a fixed resource string with no data from the reply.
            returnDescView.setText(ResourceUtils.getString(R.string.order_list_service_order_apply_refund_success_desc));

            // Only the first item's name is shown, even when the order lists several. With a null
            // or empty list the name view is hidden, so no blank line remains.
            if (orderInfo.item_infos != null && orderInfo.item_infos.size() > 0) {
                productNameView.setVisibility(VISIBLE);
                productNameView.setText(orderInfo.item_infos.get(0).name);
            } else {
                productNameView.setVisibility(GONE);
            }

            // Concatenating with an empty string passes the formatted price as a String argument
            // to the format resource.
            payPicView.setText(ResourceUtils.getString(R.string.order_list_service_order_pay_pic, "" + NumberFormatUtils.format(orderInfo.pay_price)));
            returnReasonView.setText(ResourceUtils.getString(R.string.order_list_service_order_return_reason, refundInfo.reason));
        }

    }
}
