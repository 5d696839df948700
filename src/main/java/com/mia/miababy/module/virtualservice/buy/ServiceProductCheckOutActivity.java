/*
 * Checkout page for a virtual service product. onCreate reads a ServiceOrderCheckOutInfoContent
 * from the "serviceCheckOut" extra and fills the payer inputs, product rows, note options and
 * amount due. It then wires up PayClickListener and FootbarVisibilityListener and sets the user-id
 * token. The package-private fields are shared state: PayClickListener reads the inputs and
 * checkOutInfo, CreateOrderCallback stores the order code and starts pollTimer, and OrderPollTask
 * counts polls against pollingAmount. Those helpers rely on onCreate having set the view fields
 * and checkOutToken first.
 */
package com.mia.miababy.module.virtualservice.buy;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.ServiceOrderCheckOutInfoContent;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.shopping.checkout.PayInfoItemView;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.NumberFormatUtils;

import java.util.ArrayList;
import java.util.Timer;

public class ServiceProductCheckOutActivity extends BaseActivity {

	/**
	 * Payer inputs, read and validated by PayClickListener.
	 */
	ServiceProductCheckOutEditText payUserNameInput;
	ServiceProductCheckOutEditText payUserPhoneInput;

    private TextView productNameView;
    private TextView specificationView;

    ServiceCheckOutNote checkOutNote;
    private LinearLayout checkoutInfoLayout;
    private LinearLayout checkoutNoteLayout;
    private TextView noteDescView;

    private TextView cartPayMoneyView;
    private TextView payButton;

    /**
     * Checkout data from the intent. If the extra is missing it is null: the page shows only the
     * payer inputs, and PayClickListener returns at once.
     */
    ServiceOrderCheckOutInfoContent checkOutInfo;
    View serviceCheckoutLayout;
    View payFootbarLayout;

    /**
     * 结账token，使用userid作为token
     **/
    String checkOutToken;

    /**
     * Order code from the create response, sent with checkOutToken on every poll.
     */
    String superiorOrderCode;

    /**
     * Polling state written by CreateOrderCallback and OrderPollTask. The interval is in ms for
     * Timer.schedule, the amount is the most polls before giving up, and pollCount counts the
     * polls sent. Server values replace the interval and the amount only when positive.
     */
    Timer pollTimer;
    int pollingInterval = 1000;
    int pollingAmount = 15;
    int pollCount = 0;

    /**
     * Appends one label/value row to the info list with its top line shown and its bottom line
     * hidden; rows appear in the order of the calls.
     */
    private void addInfoRow(PayInfoItemView payInfoItem, int labelId, String value) {
        payInfoItem.setTopLineVisibility(View.VISIBLE);
        payInfoItem.hideBottomLine();
        payInfoItem.setLeftTextView(this.getString(labelId));
        payInfoItem.setRightTextView(value);
        checkoutInfoLayout.addView(payInfoItem, checkoutInfoLayout.getChildCount());
    }

    /**
     * Shows the order's alert. Confirming it closes the page for codes 10001, 10003, 10004, 10010,
     * 10031 and 5104.
     */
    final void showOrderError(int code, String alert) {
        MYAlertDialog dialog = new MYAlertDialog(this, R.string.tips);
        dialog.setMessage(alert);
        dialog.setCanceledOnTouchOutside(false);
        // Both cancel paths are turned off, leaving the single confirm button as the way to close
        // the dialog.
        dialog.setCancelable(false);
        boolean shouldExit = code == 10001 || code == 10003 || code == 10004 || code == 10010 || code == 10031 || code == 5104;
        dialog.setSingleButton(R.string.confirm, new DialogConfirmListener(this, shouldExit));
        dialog.show();
    }

	@Override
	public void initTitleBar() {
		super.initTitleBar();
		// Skips the title setup when the base class provides no header.
		if (mHeader == null)
    		return;
    	
		mHeader.getTitleTextView().setText(getString(R.string.shopping_checkout_checkout_msg)); 
		mHeader.getRightContainer().setVisibility(View.GONE);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serviceproduct_checkout);
        
        Intent intent = getIntent();
        this.checkOutInfo = (ServiceOrderCheckOutInfoContent) intent.getSerializableExtra("serviceCheckOut");

		this.initTitleBar(); 
		
		this.serviceCheckoutLayout = this.findViewById(R.id.service_checkout_layout);
		
		this.payUserNameInput = (ServiceProductCheckOutEditText) this.findViewById(R.id.pay_user_name);
		this.payUserNameInput.setLabelAndHint(R.string.virtualservice_buy_pay_user, R.string.virtualservice_buy_pay_user_name);
		// The name row comes first, so it drops its top divider.
		this.payUserNameInput.setTopLineVisibility(View.GONE);
		
		this.payUserPhoneInput = (ServiceProductCheckOutEditText) this.findViewById(R.id.pay_user_phone);
		// Sets a numeric input type for the phone field; PayClickListener separately requires the
		// trimmed phone to be 11 characters.
		this.payUserPhoneInput.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
		this.payUserPhoneInput.setLabelAndHint(R.string.virtualservice_buy_pay_user_phone, R.string.virtualservice_buy_pay_user_phone_hint);

        this.checkoutInfoLayout = (LinearLayout) this.findViewById(R.id.checkout_info_linearLayout);
        this.productNameView = (TextView) this.findViewById(R.id.service_product_name);
        this.specificationView = (TextView) this.findViewById(R.id.specification);
        this.checkoutNoteLayout = (LinearLayout) this.findViewById(R.id.checkout_note_linearLayout);
        this.noteDescView = (TextView) this.findViewById(R.id.note_desc);

        this.payFootbarLayout = this.findViewById(R.id.pay_footbar_Layout);
        cartPayMoneyView = (TextView) this.findViewById(R.id.cart_pay_money_amount);
        payButton = (TextView) this.findViewById(R.id.cart_pay_textView);

        //监听软键盘弹出，隐藏足底按钮
        serviceCheckoutLayout.getViewTreeObserver().addOnGlobalLayoutListener(new FootbarVisibilityListener(this));

		payButton.setText(getString(R.string.shopping_pay_payt_msg));
		payButton.setOnClickListener(new PayClickListener(this));

        if (this.checkOutInfo != null) {

            //支付人，手机
            if(checkOutInfo.payUserInfo != null){
                // Pre-fills the payer from the server's data; the user can still edit it before
                // paying.
                this.payUserPhoneInput.setTextContent(checkOutInfo.payUserInfo.cell);
                this.payUserNameInput.setTextContent(checkOutInfo.payUserInfo.name);
            }

            //商品信息
            if(checkOutInfo.payProductInfo != null){
                String rmb = getString(R.string.rmb_flag);
                productNameView.setText(checkOutInfo.payProductInfo.sku_name);
                ArrayList<String> specifications = checkOutInfo.payProductInfo.specifications;
                if(specifications != null && specifications.isEmpty() == false){
                    specificationView.setVisibility(View.VISIBLE);
                    StringBuilder builder_spec = new StringBuilder();
                    for(String spec : specifications){
                        // Each specification gets two trailing spaces, so ["A", "B"] becomes "A  B
                        // ".
                        builder_spec.append(spec + "  ");
                    }
                    specificationView.setText(builder_spec);
                }

                //商品金额
                StringBuilder builder_price = new StringBuilder();
                // Price row: the currency sign followed by the formatted sale_price.
                builder_price.append(rmb).append(NumberFormatUtils.format(checkOutInfo.payProductInfo.sale_price));
                PayInfoItemView payInfoItem = new PayInfoItemView(this);
                addInfoRow(payInfoItem, R.string.virtualservice_buy_pay_product_money, builder_price.toString());
                // addInfoRow turns the top line on, so it is switched off again afterwards to hide
                // this price row's top line.
                payInfoItem.setTopLineVisibility(View.GONE);

                //购买数量
                if (checkOutInfo.checkOutInfo != null) {
                    StringBuilder builder_count = new StringBuilder();
                    // The quantity row reads "X2" for a quantity of 2.
                    builder_count.append("X").append(checkOutInfo.checkOutInfo.quantity);
                    PayInfoItemView payInfoItem_banlance = new PayInfoItemView(this);
                    addInfoRow(payInfoItem_banlance, R.string.virtualservice_pay_product_count, builder_count.toString());
                }

                //优惠金额
                if(checkOutInfo.checkOutInfo != null && checkOutInfo.checkOutInfo.reduce_price > 0){
                    StringBuilder builder_reduce = new StringBuilder();
                    // The discount row appears only when reduce_price is above zero, with a minus
                    // sign before the currency sign.
                    builder_reduce.append("-"+rmb).append(NumberFormatUtils.format(checkOutInfo.checkOutInfo.reduce_price));

                    PayInfoItemView payInfoItem_reduce = new PayInfoItemView(this);
                    addInfoRow(payInfoItem_reduce, R.string.shopping_cart_reduce_price, builder_reduce.toString());
                }
                // 出行日期
                if (!TextUtils.isEmpty(checkOutInfo.arrival_date)) {
                    String arrival_date = checkOutInfo.arrival_date;
                    PayInfoItemView payInfoItem_date = new PayInfoItemView(this);
                    addInfoRow(payInfoItem_date, R.string.virtualservice_pay_product_date, String.valueOf(arrival_date));
                }
            }

            //购买选项
            if(checkOutInfo.note != null){
                // The note section appears only when the checkout carries note options.
                checkoutNoteLayout.setVisibility(View.VISIBLE);
                checkOutNote = new ServiceCheckOutNote(this);
                this.noteDescView.setText("(" + checkOutInfo.note.description + ")");
                checkOutNote.bindNoteInfos(checkOutInfo.note);
                // Inserted before the section's last child, so the layout's last view stays at the
                // end. With no children the index is -1, which ViewGroup treats as appending.
                checkoutNoteLayout.addView(checkOutNote, checkoutNoteLayout.getChildCount() - 1);
            }

            //应付款项
            if(checkOutInfo.checkOutInfo != null){
                String rmb = getString(R.string.rmb_flag);
                // The amount due comes from pay_price, not from the sale price shown in the rows
                // above.
                cartPayMoneyView.setText(rmb + NumberFormatUtils.format(checkOutInfo.checkOutInfo.pay_price));
            }
        }

        // Set last; CreateOrderCallback shows an alert instead of polling when this token is
        // empty.
        this.checkOutToken = UserSessionApi.getCurrentUserId();
	}

}
