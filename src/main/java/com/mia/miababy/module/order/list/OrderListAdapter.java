/*
 * ListView adapter that flattens groups of orders into one list of single orders. Each order
 * becomes a row with its code, price, creation time, first product image and a checkbox. Rows
 * reuse views through OrderListRowHolder. Each bind installs new click and check listeners that
 * read and write the adapter's package-level activity, listener, checkedId and checkedPosition.
 * getView uses those two fields to restore the tick when a row is drawn again.
 */
package com.mia.miababy.module.order.list;

import android.app.Activity;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.ResourceUtils;
import com.mia.commons.ui.SpanBuilder;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYOrder;
import com.mia.miababy.model.MYOrderInfos;
import com.mia.miababy.model.MYOrderProductInfo;

import java.util.ArrayList;
import java.util.List;

public final class OrderListAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	Activity activity;
	/**
	 * Id of the last checked checkbox, or -1 when none. getView sets every checkbox id to its row
	 * position, so this value is also that row's position.
	 */
	int checkedId = -1;
	private ArrayList<MYOrder> orders = new ArrayList<MYOrder>();
	OnOrderSelectedListener listener;
	/**
	 * Row position of the last checked box, or -1; it is compared along with checkedId when rows
	 * are bound.
	 */
	int checkedPosition = -1;
	
	public OrderListAdapter(Activity activity, OnOrderSelectedListener listener) {
		inflater = LayoutInflater.from(activity);
		this.activity = activity;
		this.listener = listener;
	}

	public final ArrayList<MYOrder> getOrders() {
		return orders;
	}

	/**
	 * Appends the orders of each group in order and never clears the existing list. Every group's
	 * order_infos must be non-null. For example, groups holding 2 and 3 orders add 5 rows.
	 */
	public final void addOrders(List<MYOrderInfos> ordersList) {
		for (MYOrderInfos list : ordersList) {
			for (MYOrder order : list.order_infos) {
				orders.add(order);
			}
		}
		notifyDataSetChanged();
	}
	
	@Override
	public final int getCount() {
		return orders.size();
	}

	@Override
	public final Object getItem(final int position) {
		return orders.get(position);
	}

	@Override
	public final long getItemId(final int position) {
		return position;
	}

	@Override
	public final View getView(final int position,final View convertView,final ViewGroup parent) {
		View _convertView = convertView;
		final OrderListRowHolder holder;
		if (_convertView == null) {
			_convertView = inflater.inflate(R.layout.xn_order_list_item, null);
			holder = new OrderListRowHolder();
			holder.codeView = (TextView) _convertView.findViewById(R.id.xn_order_code);
			holder.priceView = (TextView) _convertView.findViewById(R.id.xn_order_price);
			holder.timeView = (TextView) _convertView.findViewById(R.id.xn_order_time);
			holder.productImage = (SimpleDraweeView) _convertView.findViewById(R.id.productImage);
			holder.checkBox = (CheckBox) _convertView.findViewById(R.id.xn_order_item_checkbox);
			holder.mainView = (LinearLayout) _convertView.findViewById(R.id.main_view);
			_convertView.setTag(holder);
		} else {
			holder = (OrderListRowHolder) _convertView.getTag();
		}
		final MYOrder orderInfos = orders.get(position);
		// Each field's view is hidden when its text is null or empty; orderStatusTime itself must
		// be non-null.
		holder.codeView.setVisibility(TextUtils.isEmpty(orderInfos.order_code) ? View.GONE : View.VISIBLE);
		holder.priceView.setVisibility(TextUtils.isEmpty(orderInfos.pay_price) ? View.GONE : View.VISIBLE);
		holder.timeView.setVisibility(TextUtils.isEmpty(orderInfos.orderStatusTime.CreateOrderTime) ? View.GONE : View.VISIBLE);
		// Only the first product's picture is loaded; a null or empty item list loads none.
		if (orderInfos.itemInfos != null && !orderInfos.itemInfos.isEmpty()) {
			MYOrderProductInfo info = orderInfos.itemInfos.get(0);
			if (info != null) {
				ImageLoader.loadImage(info.pic,holder.productImage);
			}
		}
		// String.valueOf turns a null field into the text "null". The same value string is passed
		// to SpanBuilder along with the full formatted text before the colour is set.
		String codeText = ResourceUtils.getString(R.string.order_list_xn_order, String.valueOf(orderInfos.order_code));
		SpannableString span = new SpanBuilder(codeText,String.valueOf(orderInfos.order_code)).setColor(R.color.order_detail_tv_orderno_color).build();
		holder.codeView.setText(span);
		String priceText = ResourceUtils.getString(R.string.order_list_xn_price, String.valueOf(orderInfos.pay_price));
		SpannableString priceSpan = new SpanBuilder(priceText,String.valueOf(orderInfos.pay_price)).setColor(R.color.order_detail_taxation_desc).build();
		holder.priceView.setText(priceSpan);
		String timeText = ResourceUtils.getString(R.string.order_list_xn_time, String.valueOf(orderInfos.orderStatusTime.CreateOrderTime));
		SpannableString timeSpan = new SpanBuilder(timeText,String.valueOf(orderInfos.orderStatusTime.CreateOrderTime)).setColor(R.color.order_detail_tv_orderno_color).build();
		holder.timeView.setText(timeSpan);
		// the position doubles as the checkbox id so the previously checked box can be found again
		holder.checkBox.setId(position);
		holder.mainView.setOnClickListener(new OrderItemClickListener(this, holder, orderInfos));
		// The listener is attached before the setChecked calls below. Restoring a tick therefore
		// also runs OrderCheckedChangeListener, which unticks the previous box and records this
		// row again.
		holder.checkBox.setOnCheckedChangeListener(new OrderCheckedChangeListener(this, position));
		if (position == checkedId || position == checkedPosition) {
			holder.checkBox.setChecked(true);
		} else {
			holder.checkBox.setChecked(false);
		}
		return _convertView;
	}

}
