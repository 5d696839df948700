/*
 * Binds one MYCartRow into a cart list item. The constructor looks up the child views once and
 * attaches the root and checkbox listeners, which read this holder's context, listener, cartRow
 * and checkBox fields. bindData should run before the row can be clicked, because the checkbox
 * listener reads cartRow.id. bindData fills in the photo, the name with an optional flag label,
 * the size, the warehouse title, the sold-out marker and the checkbox state. setListener supplies
 * the callback that checkbox clicks report to.
 */
package com.mia.miababy.module.shopping.cart;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.util.LabelSpanBuilder;
import com.mia.commons.ui.SpanBuilder;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYCartRow;
import com.mia.miababy.module.secondkill.customview.CountdownView;

public final class CartItemViewHolder {

	Context context;

	CartActionCallback listener;

	/**
	 * The row currently shown. Each bindData call replaces it, so a rebound holder's clicks act on
	 * the latest row.
	 */
	MYCartRow cartRow;

	private View rootView;

	private SimpleDraweeView productPhoto;

	private TextView nameView;

	private TextView sizeView;

	private View icoLayout;

	private TextView titleView;

	private View sellOutView;

	private TextView invalidTagView;

	private CountdownView countdownView;

	/**
	 * Package-visible so that CartItemCheckClickListener can read the state the click left behind.
	 */
	CheckBox checkBox;

	public CartItemViewHolder(View rootView, Context context) {
		this.rootView = rootView;
		this.context = context;
		this.icoLayout = this.rootView.findViewById(R.id.cart_list_item_ly_ico);
		this.productPhoto = (SimpleDraweeView) this.rootView.findViewById(R.id.cart_list_item_product_photo);
		this.sellOutView = this.rootView.findViewById(R.id.cart_list_item_product_sellout);
		this.titleView = (TextView) this.rootView.findViewById(R.id.cart_list_item_product_info_title);
		this.nameView = (TextView) this.rootView.findViewById(R.id.cart_list_item_product_name);
		this.sizeView = (TextView) this.rootView.findViewById(R.id.cart_list_item_product_size);
		this.checkBox = (CheckBox) this.rootView.findViewById(R.id.select_checkBox);
		this.invalidTagView = (TextView) this.rootView.findViewById(R.id.invalidTag_textView);
		this.countdownView = (CountdownView) this.rootView.findViewById(R.id.countdown_view);

		this.rootView.setOnClickListener(new CartItemRootClickListener(this));
		this.checkBox.setOnClickListener(new CartItemCheckClickListener(this));
	}

	/**
	 * Re-enables the box and mirrors the row's isSelected(). Callers disable the box after this
	 * call where needed; disabling it first would be undone here.
	 */
	private void bindCheckState() {
		this.checkBox.setEnabled(true);
		if (this.cartRow.isSelected()) {
			this.checkBox.setChecked(true);
		} else {
			this.checkBox.setChecked(false);
		}
	}

	public final void bindData(MYCartRow cartRow) {
		SpannableString spannable;

		this.cartRow = cartRow;

		ImageLoader.loadImage(this.cartRow.item_pic, this.productPhoto);

		if (TextUtils.isEmpty(this.cartRow.pre_item_flag)) {
			this.nameView.setText(this.cartRow.item_name);
		} else {
			// With a flag, the label span covers only the flag's characters. For flag "AB" and
			// name "Milk", the text "AB Milk" gets the span over indices 0 to 2.
			ImageSpan flagSpan = new LabelSpanBuilder(R.drawable.cart_item_flag_label_bg,
					this.cartRow.pre_item_flag).textColor(DensityUtil.getColor(R.color.app_color)).textSize(11.0f).padding(2.0f).cornerRadius(1.5f).build();
			SpanBuilder spanBuilder = new SpanBuilder(this.cartRow.pre_item_flag + " " + this.cartRow.item_name, 0, this.cartRow.pre_item_flag.length());
			spannable = spanBuilder.applySpan(flagSpan).build();
			this.nameView.setText(spannable);
		}

		// A size line takes the space of one name line, so the name is capped at one line; without
		// a size, the name may use two. spec_show wins over item_size when it is not empty.
		if (this.cartRow.hasProductSize()) {
			this.nameView.setMaxLines(1);
			this.sizeView.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(this.cartRow.spec_show)) {
				this.sizeView.setText(this.cartRow.spec_show);
			} else {
				this.sizeView.setText(this.cartRow.item_size);
			}

		} else {
			this.nameView.setMaxLines(2);
			this.sizeView.setVisibility(View.GONE);
		}
		// Gift rows (is_gift 1) show sold-out when gift_status is 3. Free rows (is_free 1, or
		// cart_item_type 4 or 5) show it when free_status is 2. Both kinds hide the title; other
		// rows show the warehouse name when one is present.
		if (this.cartRow.is_gift == 1) {
			this.titleView.setVisibility(View.GONE);
			if (this.cartRow.gift_status == 3) {
				this.sellOutView.setVisibility(View.VISIBLE);
			} else {
				this.sellOutView.setVisibility(View.GONE);
			}
		} else if (this.cartRow.is_free == 1 || this.cartRow.cart_item_type == 4 || this.cartRow.cart_item_type == 5) {
			this.titleView.setVisibility(View.GONE);
			if (this.cartRow.free_status == 2) {
				this.sellOutView.setVisibility(View.VISIBLE);
			} else {
				this.sellOutView.setVisibility(View.GONE);
			}
		} else {
			this.sellOutView.setVisibility(View.GONE);
			if (!TextUtils.isEmpty(this.cartRow.warehouse_name)) {
				this.titleView.setText(this.cartRow.warehouse_name);
				this.titleView.setVisibility(View.VISIBLE);
			} else {
				this.titleView.setText("");
				this.titleView.setVisibility(View.GONE);
			}
		}

		// The same three row kinds decide whether the box can be toggled. A disabled box still
		// shows the row's own checked state.
		if (this.cartRow.is_gift == 1) {
			// Gift rows with gift_status 1 or 3 are locked; gift rows with any other status stay
			// toggleable.
			if (this.cartRow.gift_status == 1 || this.cartRow.gift_status == 3) {
				bindCheckState();
				this.checkBox.setEnabled(false);
			} else {
				bindCheckState();
			}
		} else if (this.cartRow.is_free != 1 && this.cartRow.cart_item_type != 4 && this.cartRow.cart_item_type != 5) {
			bindCheckState();
		} else if (this.cartRow.free_status == 2 || this.cartRow.free_status == 3) {
			bindCheckState();
			this.checkBox.setEnabled(false);
		} else {
			bindCheckState();
		}

		// Invalid products show the tag in place of the checkbox. Both visibilities are set on
		// every bind because the holder can be rebound to a different row.
		if (this.cartRow.isInvalidProduct) {
			this.invalidTagView.setVisibility(View.VISIBLE);
			this.checkBox.setVisibility(View.GONE);
		} else {
			this.invalidTagView.setVisibility(View.GONE);
			this.checkBox.setVisibility(View.VISIBLE);
		}
	}

	public final void setListener(CartActionCallback cartActionCallback) {
		this.listener = cartActionCallback;
	}
}
