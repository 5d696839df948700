/*
 * Displays the receiver's consignee name, one contact number and address. Null info leaves the
 * fields as they were.
 */
package com.mia.miababy.module.order.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.ReceiverInfo;

public class OrderDetailReceiverInfoItemView extends FrameLayout {
	private TextView name;
	private TextView phone;
	private TextView address;
	
	public OrderDetailReceiverInfoItemView(Context context) {
		this(context, null);
	}

	public OrderDetailReceiverInfoItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.order_detail_receiver_info, this);
		this.name = (TextView) this.findViewById(R.id.receiver_name);
		this.phone = (TextView) this.findViewById(R.id.receiver_phone);
		this.address = (TextView) this.findViewById(R.id.receiver_address);
	}
	
	public void setData(ReceiverInfo info){
		if(info != null){
			// The consignee is inserted into the order_detail_receiver_info format string rather
			// than shown bare.
			this.name.setText(this.getContext().getString(R.string.order_detail_receiver_info, info.consignee));
			// The mobile number wins. tel is shown only when mobile is null or empty, so an empty
			// mobile with a non-empty tel shows the tel.
			this.phone.setText(TextUtils.isEmpty(info.mobile) ? info.tel : info.mobile);
			this.address.setText(info.address);
		}
	}

}
