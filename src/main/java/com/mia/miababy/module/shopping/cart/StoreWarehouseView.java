/*
 * Store header row in the cart: a select-all checkbox, the store name with an optional arrow, and
 * a link text shown only when target_url is present. setStoreInfo must run before any click,
 * because the click handler reads the stored MYCartStoreItem. The checkbox reports the store's row
 * ids and a "1" or "0" flag to the listener set by setCartItemChangeListener. The name and the
 * link open store_url and target_url.
 */
package com.mia.miababy.module.shopping.cart;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYCartStoreItem;
import com.mia.miababy.utils.ActivityNavigator;

public final class StoreWarehouseView extends RelativeLayout implements View.OnClickListener {

	private Context context;

	private View rootView;

	private CheckBox checkBox;

	private TextView storeNameView;

	private View topLine;

	private LinearLayout storeNameLayout;

	private ImageView arrowView;

	private TextView packYearView;

	private MYCartStoreItem storeItem;

	private CartActionCallback listener;

	public StoreWarehouseView(Context context) {
		super(context);
		this.context = context;
		// Inflating with this view as parent attaches the layout to it, so rootView is this view
		// itself.
		this.rootView = LayoutInflater.from(this.context).inflate(R.layout.cart_warehouse_item, this);
		this.rootView.setBackgroundColor(this.context.getResources().getColor(R.color.white));
		this.checkBox = (CheckBox) this.rootView.findViewById(R.id.select_checkBox);
		this.storeNameView = (TextView) this.rootView.findViewById(R.id.productNum_textView);
		this.topLine = this.rootView.findViewById(R.id.topLine);
		this.storeNameLayout = (LinearLayout) this.rootView.findViewById(R.id.store_name_relativeLayout);
		this.arrowView = (ImageView) this.rootView.findViewById(R.id.store_arrow_imageView);
		this.packYearView = (TextView) this.rootView.findViewById(R.id.pack_year_textView);
		this.checkBox.setOnClickListener(this);
		this.storeNameLayout.setOnClickListener(this);
		this.packYearView.setOnClickListener(this);
	}

	public final void setTopLineVisibility(int visibility) {
		this.topLine.setVisibility(visibility);
	}

	public final View getWholeView() {
		return this.rootView;
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
			case R.id.select_checkBox:
				if (this.listener != null) {
					boolean isChecked = this.checkBox.isChecked();
					// One call covers the whole store, with the ids passed as the single string
					// that getRawidsFromCart returns.
					String rawIds = this.storeItem.getRawidsFromCart();
					String checkedFlag = "1";
					if (!isChecked) {
						checkedFlag = "0";
					}
					this.listener.onCartAction(rawIds, checkedFlag);
					return;
				}
				return;
			case R.id.pack_year_textView:
				// This click can only happen when target_url was non-empty, because setStoreInfo
				// hides the link otherwise.
				ActivityNavigator.openUrlOrScheme(this.context, this.storeItem.target_url);
				return;
			case R.id.store_name_relativeLayout:
				if (!TextUtils.isEmpty(this.storeItem.store_url)) {
					ActivityNavigator.openUrlOrScheme(this.context, this.storeItem.store_url);
					return;
				}
				return;
			default:
				return;
		}
	}

	public final void setAllSelected(boolean isChecked) {
		// setChecked does not fire onClick, so the listener is not told about this change.
		this.checkBox.setChecked(isChecked);
	}

	public final void setCartItemChangeListener(CartActionCallback cartActionCallback) {
		this.listener = cartActionCallback;
	}

	public final void setStoreInfo(MYCartStoreItem storeItem) {
		int i = 0;
		this.storeItem = storeItem;
		// Only a check_all of 1 checks the box; any other value clears it.
		if (1 == this.storeItem.check_all) {
			this.checkBox.setChecked(true);
		} else {
			this.checkBox.setChecked(false);
		}

		// An empty store_name leaves the earlier text in place.
		if (!TextUtils.isEmpty(this.storeItem.store_name)) {
			this.storeNameView.setText(this.storeItem.store_name);
		}

		if (!TextUtils.isEmpty(this.storeItem.store_url)) {
			this.arrowView.setVisibility(View.VISIBLE);
		} else {
			this.arrowView.setVisibility(View.GONE);
		}

		TextView textView = this.packYearView;
		// 8 is View.GONE; the starting value 0 is View.VISIBLE, which shows the link.
		if (TextUtils.isEmpty(this.storeItem.target_url)) {
			i = 8;
		}

		textView.setVisibility(i);
	}
}
