/*
 * Shows an OrderNoticeInfo's text as a clickable vertical row, plus a jump arrow when the notice
 * has a link. setData stores content_url as the view's tag, and onClick reads that tag back and
 * opens it as a URL or scheme.
 */
package com.mia.miababy.module.order.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.OrderNoticeInfo;
import com.mia.miababy.utils.ActivityNavigator;

public final class OrderNoticeView extends LinearLayout implements View.OnClickListener {

	private TextView noticeText;
	private ImageView jumpMark;

	public OrderNoticeView(Context context) {
		super(context);
		inflate(getContext(), R.layout.order_notice_item, this);
		setOrientation(VERTICAL);
		noticeText = (TextView) findViewById(R.id.notice);
		jumpMark = (ImageView) findViewById(R.id.jumpMark);

		setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The tag is the only link state, so a click does nothing before setData has run or when
		// content_url is empty.
		String urlOrScheme = (String) getTag();
		if (!TextUtils.isEmpty(urlOrScheme)) {
			ActivityNavigator.openUrlOrScheme(getContext(), urlOrScheme);
		}
	}

	public final void setData(OrderNoticeInfo orderNoticeInfo) {
		// A null info keeps the previous text, arrow and tag.
		if (orderNoticeInfo != null) {
			noticeText.setText(orderNoticeInfo.content);
			jumpMark.setVisibility(TextUtils.isEmpty(orderNoticeInfo.content_url) ? View.GONE : View.VISIBLE);
			setTag(orderNoticeInfo.content_url);
		}
    }
}
