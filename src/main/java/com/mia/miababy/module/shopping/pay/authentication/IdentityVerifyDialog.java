/*
 * Collects a payer's name and ID number for one order and submits them for that order. The owner
 * calls setPersonInfo and setListener. On a submit click, onClick checks the input, shows progress
 * on the host activity and posts the fields to /order/updatePayerInfo. UpdatePayerInfoCallback
 * then hides the progress, dismisses this dialog and calls the listener's reload.
 */
package com.mia.miababy.module.shopping.pay.authentication;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.api.ShoppingApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.WechatPayIllegalPersonInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.personal.certify.PatternLengthFilter;
import com.mia.miababy.utils.AppUtils;

import java.util.HashMap;

public final class IdentityVerifyDialog extends Dialog implements View.OnClickListener {

	/**
	 * UpdatePayerInfoCallback and onClick both cast this to BaseActivity, so the dialog must be
	 * built from a BaseActivity.
	 */
	Context context;
	private TextView typeLabel;
	private EditText nameEdit;
	private EditText numberEdit;
	private TextView cancelButton;
	private TextView submitButton;
	private WechatPayIllegalPersonInfo personInfo;
	/**
	 * Package visible so UpdatePayerInfoCallback can call reload after a successful update.
	 */
	ReloadListener listener;
	
	public IdentityVerifyDialog(Context context) {
		super(context, R.style.ShareDialog);
		this.context = context;
		setContentView(R.layout.wechat_indentify_dialog_layout);
		WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
		this.getWindow().setGravity(Gravity.CENTER);
		this.getContext();
		// The window is centered and its width set to the full screen width.
		attributes.width = DensityUtil.getScreenWidth();
		this.typeLabel = (TextView) this.findViewById(R.id.pay_type_label);
		this.nameEdit = (EditText) this.findViewById(R.id.name_edittext);
		this.numberEdit = (EditText) this.findViewById(R.id.number_editText);
		// The ID field is filtered with PatternLengthFilter using a pattern of digits, '*', 'X'
		// and 'x'.
		this.numberEdit.getEditableText().setFilters(new InputFilter[] {new PatternLengthFilter("[\\d\\*Xx]+")});
		this.cancelButton = (TextView) this.findViewById(R.id.cancel_btn);
		this.submitButton = (TextView) this.findViewById(R.id.sumbmit_btn);
		this.cancelButton.setOnClickListener(this);
		this.submitButton.setOnClickListener(this);
	}
	
	public final void setPersonInfo(WechatPayIllegalPersonInfo info) {
	    this.personInfo = info;
	}
	
	public final void setListener(ReloadListener listener) {
	    this.listener = listener;
	}

	@Override
	public final void onClick(View v) {
	    switch (v.getId()) {
        case R.id.cancel_btn:
            this.dismiss();
            break;
        case R.id.sumbmit_btn:
            // only a fully validated input clears the error flag
            int error = 1;
            // Without personInfo nothing is checked, no toast appears and no request is sent.
            if (this.personInfo != null) {
                String name = nameEdit.getText().toString().trim();
                // Checks run in order and stop at the first failure with one toast. For example, a
                // trimmed name "A" gets the too-short toast, and a 16-character ID gets the
                // input-error toast, while 15 or 18 characters pass.
                String id = numberEdit.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    AppUtils.showToastRes(R.string.certify_name_empty_hint);
                } else if (name.length() < 2) {
                    AppUtils.showToastRes(R.string.certify_name_too_short);
                } else if (TextUtils.isEmpty(id)) {
                    AppUtils.showToastRes(R.string.certify_id_number_empty);
                } else if (id.length() != 15 && id.length() != 18) {
                    AppUtils.showToastRes(R.string.certify_id_number_input_error);
                } else {
                    error = 0;
                }
            }
            if (error == 0) {
                ((BaseActivity)this.context).showProgressLoading();
                WechatPayIllegalPersonInfo params = new WechatPayIllegalPersonInfo();
                params.orderCode = this.personInfo.orderCode;
                params.wxOpenId = this.personInfo.wxOpenId;
                // Name and ID are read and trimmed again from the edit fields rather than reusing
                // the checked locals.
                params.buyerName = nameEdit.getText().toString().trim();
                params.buyerCertNo = numberEdit.getText().toString().trim();
                UpdatePayerInfoCallback callback = new UpdatePayerInfoCallback(this);
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("buyer_name", params.buyerName);
                map.put("buyer_cert_no", params.buyerCertNo);
                // The server key order_id carries orderCode.
                map.put("order_id", params.orderCode);
                map.put("wxOpenId", params.wxOpenId);
                ShoppingApi.requestWithParams("/order/updatePayerInfo", BaseDTO.class, callback, map);
            }
            break;
        default:
            break;
        }
	}
}
