/*
 * Builds and drives one list row for an order awaiting payer verification. The constructor
 * inflates the row and wires three buttons. bind stores the order info and writes the description
 * and order number, and setListener keeps the reload listener to pass on. Clicks open the order
 * detail, a PayInfoStepDialog, or an IdentityVerifyDialog given this row's info and listener, so
 * bind and setListener must run before the buttons are used.
 */
package com.mia.miababy.module.shopping.pay.authentication;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mia.commons.App;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.WechatPayIllegalPersonInfo;
import com.mia.miababy.utils.ActivityNavigator;

public final class IndentifyItemHolder implements View.OnClickListener {

	private View view;
	private Context context;
	private TextView descriptionView;
	private TextView orderNumberView;
	private TextView checkOrderButton;
	private TextView checkWechatButton;
	private View divider;
	private TextView submitButton;
	/**
	 * Set by bind and read by onClick for the order code and the verify dialog, so bind must come
	 * first.
	 */
	private WechatPayIllegalPersonInfo personInfo;
	private ReloadListener listener;

	public IndentifyItemHolder(Context context) {
		this.context = context;
		this.view = LayoutInflater.from(this.context).inflate(R.layout.wechat_pay_indentify_list_item_view, null);
		this.descriptionView = (TextView) this.view.findViewById(R.id.indentify_order_description);
		this.orderNumberView = (TextView) this.view.findViewById(R.id.order_number);
		this.checkOrderButton = (TextView) this.view.findViewById(R.id.check_order_btn);
		this.checkWechatButton = (TextView) this.view.findViewById(R.id.check_wechat_btn);
		this.divider = this.view.findViewById(R.id.divider_view);
		this.submitButton = (TextView) this.view.findViewById(R.id.submit_btn);
		this.submitButton.setOnClickListener(this);
		this.checkOrderButton.setOnClickListener(this);
		this.checkWechatButton.setOnClickListener(this);
	}
	
	public final View getView() {
	    return this.view;
	}
	
	public final void setDividerVisibility(int visibility) {
        this.divider.setVisibility(visibility);
	}
	
	public final void bind(WechatPayIllegalPersonInfo info) {
	    this.personInfo = info;
	    // The view is cleared first because everything after is appended; a second bind on the
	    // same row would otherwise stack text.
	    this.descriptionView.setText("");
	    this.descriptionView.append(App.getContext().getResources().getString(R.string.wechat_pay_indentify_top_value1_text));
	    this.descriptionView.append(" ");
	    // Only the middle part is bold: value2, then in parentheses the buyer name with two spaces
	    // and the ID number, each left out when empty, then value3. For example, with no name it
	    // reads "value2  (ID)  value3".
	    StringBuilder builder = new StringBuilder();
	    builder.append(App.getContext().getResources().getString(R.string.wechat_pay_indentify_top_value2_text)).append("  ");
        builder.append("(");
        if (!TextUtils.isEmpty(info.buyerName)) {
            builder.append(info.buyerName).append("  ");
        }
        if (!TextUtils.isEmpty(info.buyerCertNo)) {
            builder.append(info.buyerCertNo);
        }
        builder.append(")").append("  ");
        builder.append(App.getContext().getResources().getString(R.string.wechat_pay_indentify_top_value3_text));
        SpannableString string = new SpannableString(builder.toString());
        // The bold span covers the whole built string, from 0 to its length, and value1 and value4
        // stay plain around it.
        string.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	    this.descriptionView.append(string);
	    this.descriptionView.append(App.getContext().getResources().getString(R.string.wechat_pay_indentify_top_value4_text));
	    // The label is joined directly to orderCode with no separator.
	    this.orderNumberView.setText(App.getContext().getResources().getString(R.string.wechat_pay_indentify_order_number_label) + info.orderCode);
	}
	
	public final void setListener(ReloadListener listener) {
	    this.listener = listener;
	}

	@Override
	public void onClick(View v) {
	    switch (v.getId()) {
        case R.id.check_order_btn:
            ActivityNavigator.openOrderDetail(this.context, this.personInfo.orderCode);
            break;
        case R.id.check_wechat_btn:
            PayInfoStepDialog dialog = new PayInfoStepDialog(this.context);
            dialog.show();
            break;
        case R.id.submit_btn:
            // Listener and person info are set after show, which works because the dialog reads
            // them only when its submit button is tapped.
            IdentityVerifyDialog verifyDialog = new IdentityVerifyDialog(this.context);
            verifyDialog.show();
            verifyDialog.setListener(this.listener);
            verifyDialog.setPersonInfo(this.personInfo);
            break;
        default:
            break;
        }
	}
}
