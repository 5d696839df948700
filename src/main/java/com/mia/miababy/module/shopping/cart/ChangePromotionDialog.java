/*
 * A bottom-anchored, screen-wide dialog that lists a cart row's promotion_lists and lets the user
 * pick one. setData must run before show, because it creates the adapter the confirm click reads.
 * Confirm dismisses the dialog, shows the activity's progress loading and posts the row id and the
 * chosen promotion id to /cart/choosePromotion/ with a CartInfoCallback built on this dialog.
 * Close only dismisses.
 */
package com.mia.miababy.module.shopping.cart;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.api.ShoppingApi;
import com.mia.miababy.dto.ShoppingCartInfo;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYCartRow;
import com.mia.miababy.model.MYPromotion;
import com.mia.miababy.module.base.BaseActivity;

import java.util.HashMap;

public final class ChangePromotionDialog extends Dialog implements View.OnClickListener {

	Context context;

	CartActionCallback listener;

	private ListView listView;

	private ImageView closeButton;

	private TextView confirmButton;

	private MYPromotion promotion;

	private MYCartRow cartRow;

	private PromotionListAdapter adapter;

	public ChangePromotionDialog(Context context) {
		super(context, R.style.ShareDialog);
		this.context = context;
		getWindow().setGravity(Gravity.BOTTOM);
		super.setContentView(R.layout.cart_change_coupon_dialog_layout);
		setCanceledOnTouchOutside(true);
		// Setting the window width to the screen width makes the bottom sheet span the whole
		// display.
		getWindow().getAttributes().width = DensityUtil.getScreenWidth();
		this.listView = (ListView) findViewById(R.id.listview);
		this.closeButton = (ImageView) findViewById(R.id.close_btn);
		this.confirmButton = (TextView) findViewById(R.id.change_promotion_confirm_btn);
		this.closeButton.setOnClickListener(this);
		this.confirmButton.setOnClickListener(this);
	}

	public final void setData(MYPromotion promotion, MYCartRow cartRow) {
		this.promotion = promotion;
		this.cartRow = cartRow;
		// Each call builds a new adapter that preselects the passed promotion. The listed
		// promotions come from the row, not from the promotion argument.
		this.adapter = new PromotionListAdapter(this.context);
		this.adapter.promotions = cartRow.promotion_lists;
		this.adapter.selectedPromotion = this.promotion;
		this.listView.setAdapter(this.adapter);
	}

	public final void setListener(CartActionCallback cartActionCallback) {
		this.listener = cartActionCallback;
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
			case R.id.close_btn:
				dismiss();
				return;
			case R.id.change_promotion_confirm_btn:
				dismiss();
				MYPromotion selectedPromotion = this.adapter.selectedPromotion;
				((BaseActivity) this.context).showProgressLoading();
				String rawId = this.cartRow.id;
				String promotionId = selectedPromotion.id;
				CartInfoCallback cartInfoCallback = new CartInfoCallback(this);
				// The request is sent only when both the row id and the selected promotion id are
				// non-empty.
				if (!TextUtils.isEmpty(rawId) && !TextUtils.isEmpty(promotionId) && !TextUtils.isEmpty("/cart/choosePromotion/")) {
					HashMap<String, Object> hashMap = new HashMap<>();
					hashMap.put("row_id", rawId);
					hashMap.put("promotion_id", promotionId);
					ShoppingApi.requestWithParams("/cart/choosePromotion/", ShoppingCartInfo.class, cartInfoCallback, hashMap);
					return;
				}
				return;
			default:
				return;
		}
	}
}
