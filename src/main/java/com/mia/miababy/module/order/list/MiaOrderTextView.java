/*
 * Provides an action button for an order list row whose look and click behavior depend on the
 * numeric type in the OrderButtonInfo given to setButtonInfo. The row supplies the order through
 * setBottomOrderInfo and a callback through setBottomOrderListener. onClick switches on the type
 * to do one of several things: open another screen, show a confirmation dialog whose listener
 * receives the order and callback, start an address-change check request, or send a shipment
 * reminder. Most branches do nothing while the order is null, and the dialog and request branches
 * also need the callback.
 */
package com.mia.miababy.module.order.list;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.api.OrderApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.dto.OrderListAddress;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYExpress_info;
import com.mia.miababy.model.MYOrderInfos;
import com.mia.miababy.model.OrderButtonInfo;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.HashMap;

public class MiaOrderTextView extends TextView implements View.OnClickListener {

    private OrderButtonInfo buttonInfo;
    MYOrderInfos bottomOrderInfo;
    OrderActionListener bottomOrderListener;
    private Context context;
    /**
     * Uses the same minimum-width dimension as MiaOrderPayTextView, so plain and pay buttons in a
     * row share a minimum size.
     */
    private final int minWidth = DensityUtil.getDimenPixelSize(R.dimen.order_action_button_min_width);

    public MiaOrderTextView(Context context) {
        this(context, null);
    }

    public MiaOrderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.setMinWidth(minWidth);
    }

    @Override
    public void onClick(View v) {
        // The click listener is only attached in setButtonInfo after a non-null info is stored, so
        // buttonInfo is set when this runs; types with no case here do nothing.
        switch (this.buttonInfo.type) {
            // Type 4 opens the logistics page for this order and sheet code, passing no preloaded
            // express info.
            case 4:
                if (this.bottomOrderInfo != null) {
                    EventTracker.onEventOrderListLogisticsClick();
                    ActivityNavigator.openLogistics(this.context, this.bottomOrderInfo.orderNumber, this.bottomOrderInfo.sheet_code, (MYExpress_info) null);
                }
                break;
            // Type 2 cancels the order; is_paid 0 shows the unpaid-cancel dialog with an extra
            // message, while any other value shows a separate dialog and listener for paid orders.
            case 2:
                if (this.bottomOrderInfo != null && this.bottomOrderListener != null) {
                    if (this.bottomOrderInfo.is_paid == 0) {
                        EventTracker.onEventOrderListNotpayCancelClick();
                        MYAlertDialog dialog = new MYAlertDialog(this.context, R.string.order_list_cancalorder);
                        dialog.setMessage(R.string.order_list_order_tip);
                        dialog.setPositiveButton(this.context.getResources().getString(R.string.confirm),
                                new CancelOrderClickListener(this.context, this.bottomOrderInfo, this.bottomOrderListener));
                        dialog.setNegativeButton(this.context.getResources().getString(R.string.order_list_Bcancel),
                                new CancelOrderDismissListener());
                        dialog.show();
                    } else {
                        EventTracker.onEventOrderListAlreadyPaidCancelClick();
                        MYAlertDialog dialog = new MYAlertDialog(this.context, R.string.order_list_cance_order_message);
                        dialog.setPositiveButton(this.context.getResources().getString(R.string.confirm),
                                new CancelPaidOrderClickListener(this.context, this.bottomOrderInfo, this.bottomOrderListener));
                        dialog.setNegativeButton(this.context.getResources().getString(R.string.order_list_Bcancel),
                                new CancelDismissListener());
                        dialog.show();
                    }
                }
                break;
            // Type 5 confirms receipt; getContext returns the context given to the constructor,
            // the same object stored in this.context.
            case 5:
                if (this.bottomOrderInfo != null && this.bottomOrderListener != null) {
                    Context viewContext = getContext();
                    EventTracker.onEventOrderListReceivedGoodsClick();
                    MYAlertDialog dialog = new MYAlertDialog(viewContext, R.string.order_list_received_title);
                    dialog.setMessage(R.string.order_list_received_content);
                    dialog.setPositiveButton(viewContext.getResources().getString(R.string.confirm),
                            new ConfirmReceiptClickListener(this.bottomOrderInfo, this.bottomOrderListener));
                    dialog.setNegativeButton(viewContext.getResources().getString(R.string.cancel),
                            new NoticeDismissListener());
                    dialog.show();
                }
                break;
            case 6:
                if (this.bottomOrderInfo != null) {
                    EventTracker.onEventOrderListReputationClick();
                    ActivityNavigator.openWaitToReputationList(this.context, this.bottomOrderInfo.orderNumber);
                }
                break;
            // Type 9 shows a notice with a single confirm button; its listener receives this view
            // instead of the order and callback.
            case 9:
                if (this.bottomOrderInfo != null && this.bottomOrderListener != null) {
                    String title = this.context.getResources().getString(R.string.order_item_receive_dialog_title);
                    String message = this.context.getResources().getString(R.string.order_item_receive_dialog_message);
                    OrderDelayReceiptListener listener = new OrderDelayReceiptListener(this);
                    MYAlertDialog dialog = new MYAlertDialog(this.context, title);
                    dialog.setMessage(message);
                    dialog.setSingleButton(R.string.confirm, listener);
                    dialog.show();
                }
                break;
            // Type 1 changes the address; the analytics event is sent before the login check, so
            // taps by logged-out users are counted too.
            case 1:
                if (this.bottomOrderInfo != null && this.bottomOrderListener != null) {
                    if (this.bottomOrderInfo.is_paid == 0) {
                        EventTracker.onEventOrderListNotPayUpdateAddressClick();
                    } else {
                        EventTracker.onEventOrderListAlreadyPaidUpdateAddressClick();
                    }
                    if (!UserSessionApi.isLoggedIn()) {
                        ActivityNavigator.openLoginPage(this.context);
                        // This break leaves the whole switch, so no address request is made until
                        // the user logs in.
                        break;
                    }
                    String superiorCode = this.bottomOrderInfo.superior_code;
                    // The check runs against the parent order code, and AddressRequestCallback
                    // gets the listener, order and context to act on the response.
                    AddressRequestCallback callback = new AddressRequestCallback(this.bottomOrderListener, this.bottomOrderInfo, this.context);
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("superior_order_code", superiorCode);
                    OrderApi.request("/order/checkOrderModify/", OrderListAddress.class, callback, params);
                }
                break;
            // Type 8 reminds shipment: when the order shows the parent-order button, the parent
            // code is sent with true, otherwise the order's own number with false.
            case 8:
                if (this.bottomOrderInfo != null) {
                    if (bottomOrderInfo.isShowFatherOrderButton()) {
                        OrderOperations.remindShipment(bottomOrderInfo.superior_code, true);
                    } else {
                        OrderOperations.remindShipment(bottomOrderInfo.orderNumber, false);
                    }
                }
                break;
			// Type 11 opens report creation only when the order carries toppicProductInfo, whose
			// item id and size are passed on.
			case 11:
				if(this.bottomOrderInfo != null && this.bottomOrderInfo.toppicProductInfo != null){
					ActivityNavigator.openToppickReportCreate(context, bottomOrderInfo.orderNumber, bottomOrderInfo.toppicProductInfo.item_id, bottomOrderInfo.toppicProductInfo.size);
				}
				break;

            // Type 7 logs the groupon click before the checks, so it is counted even when no
            // groupon_son_id is present and nothing opens.
            case 7:
                EventTracker.onEventOrderGrouponClick();
                if( this.bottomOrderInfo != null && this.bottomOrderInfo.share_groupon_info != null && !TextUtils.isEmpty(this.bottomOrderInfo.share_groupon_info.groupon_son_id)) {
                    ActivityNavigator.openGrouponDetail(this.context, this.bottomOrderInfo.share_groupon_info.groupon_son_id, true);
                }
                break;
        }
    }

    public void setBottomOrderInfo(MYOrderInfos bottomOrderInfo) {
        this.bottomOrderInfo = bottomOrderInfo;
    }

	public void setBottomOrderListener(OrderActionListener bottomOrderListener) {
        this.bottomOrderListener = bottomOrderListener;
    }
	
	/**
	 * Text, size, colors, gravity and the click listener are only applied for a non-null info; a
	 * null info is stored and the view is otherwise left as it was.
	 */
	public void setButtonInfo(OrderButtonInfo info) {
	    this.buttonInfo = info;
	    if (this.buttonInfo != null) {
            this.setText(info.name);
            this.setTextSize(13);
            // Types 4, 2 and 1 get the grey style with a single fixed color; the others listed get
            // the light style with a state list, and any type not listed keeps whatever colors and
            // background the view already had.
            switch (this.buttonInfo.type) {
                case 4:
                case 2:
                case 1:
                    this.setTextColor(this.context.getResources().getColor(R.color.order_action_button_grey_text_color));
                    this.setBackgroundResource(R.drawable.order_action_button_grey);
                    break;
                case 5:
                case 6:
                case 9:
                case 8:
                case 11:
                case 7:
                    this.setTextColor(this.context.getResources().getColorStateList(R.color.order_action_button_light_text_color));
                    this.setBackgroundResource(R.drawable.order_action_button_light);
                    break;
            }
            this.setGravity(Gravity.CENTER);
            this.setOnClickListener(this);
        }
	}


}
