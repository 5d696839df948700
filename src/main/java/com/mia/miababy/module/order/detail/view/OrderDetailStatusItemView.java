/*
 * Top status block of the order detail. setData loads an icon from a URL and fills a status name
 * and a title.
 */
package com.mia.miababy.module.order.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.order.detail.model.OrderDetailStatusData;

public class OrderDetailStatusItemView extends FrameLayout {

	private SimpleDraweeView icon;
	private TextView statusName;
	private TextView title;

	public OrderDetailStatusItemView(Context context) {
		this(context, null);
	}

	public OrderDetailStatusItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public OrderDetailStatusItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflate(context, R.layout.order_detail_status_view, this);
		this.icon = (SimpleDraweeView) this.findViewById(R.id.order_status_icon);
		this.statusName = (TextView) this.findViewById(R.id.order_status_name);
		this.title = (TextView) this.findViewById(R.id.order_status_title);
	}

	public void setData(OrderDetailStatusData data){
		if(data != null){
			// INVISIBLE, not GONE, keeps the icon's space when there is no URL, so the texts do
			// not shift. The loader is still called with that empty URL.
			this.icon.setVisibility(TextUtils.isEmpty(data.iconUrl) ? INVISIBLE : View.VISIBLE);
			ImageLoader.display(data.iconUrl, this.icon);
			// name type 1 shows the secondary status name
			this.statusName.setText(data.nameType == 1 ? data.secondaryStatusName : data.statusName);
			this.title.setText(data.title);
		}
	}

}
