/*
 * Inflates the product list header and sets its title, subtitle and notice list in one call. The
 * notice list goes straight to FreeProductListNoticeView, which does the rendering. CouponCallback
 * fills this view and the adapter places it at position 0.
 */
package com.mia.miababy.module.groupon.free;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;

import java.util.ArrayList;

public final class FreeProductHeaderView extends RelativeLayout {
	private TextView title;
	private TextView subTitle;
	private FreeProductListNoticeView notice;

	public FreeProductHeaderView(Context context) {
		super(context);
		inflate(getContext(), R.layout.groupon_free_product_list_header, this);
		this.title = (TextView) findViewById(R.id.title);
		this.subTitle = (TextView) findViewById(R.id.sub_title);
		this.notice = (FreeProductListNoticeView) findViewById(R.id.notice);
	}

	public void setContent(String title, String subTitle, ArrayList<String> list) {
		this.title.setText(title);
		this.subTitle.setText(subTitle);
		this.notice.setNotices(list);
	}
}
