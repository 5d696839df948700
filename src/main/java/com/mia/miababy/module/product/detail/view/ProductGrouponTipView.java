/*
 * Lists a user's sub-groups under an optional title on the product page. onDataChanged reads the
 * modular info and the optional theme from the bound GroupModularItem. It then rebuilds the
 * container with one ProductGrouponUserTipView per sub-group, applying the theme to each row
 * before its data. A null or empty sub-group list leaves the container empty, and the title is
 * still shown or hidden by its own text.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYGrouponModularInfo;
import com.mia.miababy.model.MYGrouponModularInfo.UserSubGroupInfo;
import com.mia.miababy.module.product.detail.data.GroupModularItem;
import com.mia.miababy.module.toppick.detail.blocks.CouponTheme;

import java.util.ArrayList;

public final class ProductGrouponTipView extends ProductItemBaseView {

	private TextView titleText;
	private LinearLayout container;

	private MYGrouponModularInfo grouponModular;

	private CouponTheme theme;

	public ProductGrouponTipView(Context context) {
		super(context);

		this.titleText = (TextView) this.findViewById(R.id.product_detail_groupon_tip_title);
		this.container = (LinearLayout) this.findViewById(R.id.product_detail_groupon_tip_container);
	}

	@Override
	protected void onDataChanged() {
		GroupModularItem data = (GroupModularItem)itemData;
		this.grouponModular = data.modularInfo;
		this.theme = data.modularExtra;

		this.titleText.setVisibility(TextUtils.isEmpty(this.grouponModular.title) ? View.GONE : View.VISIBLE);
		this.titleText.setText(this.grouponModular.title);
		// The container is cleared on every bind so old rows do not pile up; a removed row that
		// detaches cancels its countdown in onDetachedFromWindow.
		this.container.removeAllViews();
		if(this.grouponModular.userSubGroupInfoList != null && !this.grouponModular.userSubGroupInfoList.isEmpty()){
			ArrayList<UserSubGroupInfo>  userSubGroupInfoList = this.grouponModular.userSubGroupInfoList;
			for (int i = 0; i < userSubGroupInfoList.size(); i++) {
				ProductGrouponUserTipView view = new ProductGrouponUserTipView(getContext());
				if(this.theme != null){
					view.setTheme(this.theme);
				}
	            view.setData(userSubGroupInfoList.get(i));
	            boolean isFirst = i == 0;
	            // The first row has no top padding and each later row gets 16dp, so rows are
	            // spaced apart with no gap above the first one.
	            int paddingTop = isFirst ? 0 : DensityUtil.dpToPx(16f);
	            view.setPadding(view.getPaddingLeft(), paddingTop, view.getRight(), view.getBottom());
	            this.container.addView(view);
			}
		}
	}

	@Override
	protected int getContentViewResId() {
		return R.layout.product_detail_item_groupon_tip;
	}

}
