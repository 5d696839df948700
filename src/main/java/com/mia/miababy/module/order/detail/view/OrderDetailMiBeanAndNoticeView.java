/*
 * A vertical white card with a text line and an optional jump link. setData fills the text and
 * shows the link only when it has text. Tapping the link opens the member MiBean coupon screen,
 * whatever data was set.
 */
package com.mia.miababy.module.order.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.module.order.detail.model.OrderDetailMiBeanData;
import com.mia.miababy.utils.ActivityNavigator;

public class OrderDetailMiBeanAndNoticeView extends LinearLayout implements View.OnClickListener {

	private TextView content;
	private TextView jump;

	public OrderDetailMiBeanAndNoticeView(Context context) {
		this(context, null);
	}

	public OrderDetailMiBeanAndNoticeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.order_detail_mibean_item_view, this);
		this.setOrientation(LinearLayout.VERTICAL);
		this.setBackgroundColor(0xFFFFFFFF);
		this.content = (TextView) this.findViewById(R.id.content);
		this.jump = (TextView) this.findViewById(R.id.jump);
		
		// Only the link listens for clicks; taps on the content text do nothing.
		this.jump.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// The target does not depend on the bound data.
		ActivityNavigator.openMemberMiBeanCoupon(this.getContext());
	}

	public void setData(OrderDetailMiBeanData data){
		if(data != null){
			this.content.setText(data.content);
			// A null or empty jumpText hides the link with GONE, so it takes no space in the
			// vertical layout.
			this.jump.setVisibility(TextUtils.isEmpty(data.jumpText) ? View.GONE : View.VISIBLE);
			this.jump.setText(data.jumpText);
		}
	}
}
