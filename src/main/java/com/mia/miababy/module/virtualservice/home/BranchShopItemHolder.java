/*
 * Builds and fills one row of the branch shop list. getItemView inflates the row once and caches
 * its child views, and bind copies a branch's name, address, phone and distance into them. A click
 * on the row opens the shop map. getItemView must run before bind, because bind writes into the
 * views that getItemView looks up.
 */
package com.mia.miababy.module.virtualservice.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYServiceProductBranchInfo;
import com.mia.miababy.utils.ActivityNavigator;

public final class BranchShopItemHolder implements View.OnClickListener {

	private final Context context;

	private TextView shopNameView;
	private TextView shopAddressView;
	private TextView shopPhoneView;
	private View distanceLayout;
	private TextView distanceView;

	/**
	 * Branch shown by the last bind call; onClick reads it, so a click before any bind opens
	 * nothing.
	 */
	private MYServiceProductBranchInfo branch;
	private View itemView;

	public BranchShopItemHolder(Context context) {
		this.context = context;
	}

	/**
	 * Inflates lazily and returns the same view on later calls, so the view lookups and the click
	 * listener are set up once per holder.
	 */
	public View getItemView() {
		if (this.itemView == null) {
			this.itemView = LayoutInflater.from(context).inflate(R.layout.activity_service_brand_shoplist_item, null);
			this.shopNameView = (TextView) this.itemView.findViewById(R.id.shopName);
			this.shopAddressView = (TextView) this.itemView.findViewById(R.id.shopAddress);
			this.shopPhoneView = (TextView) this.itemView.findViewById(R.id.shopPhone);
			this.distanceLayout = this.itemView.findViewById(R.id.distanceLayout);
			this.distanceView = (TextView)this.itemView.findViewById(R.id.shopDistance);
			this.itemView.setOnClickListener(this);
		}
		return this.itemView;
	}

	public void bind(MYServiceProductBranchInfo serviceBranch) {
		this.branch = serviceBranch;

		StringBuilder builder = new StringBuilder();
		if (!TextUtils.isEmpty(this.branch.brand_name)) {
			builder.append(this.branch.brand_name);
		}

		// With a brand, the name reads brand then branch in full-width parentheses, e.g. brand "A"
		// and branch "B" give "A（B）"; without a brand it is just the branch name.
		if (builder.length() > 0){
			builder.append("（").append(this.branch.branch_name).append("）");
		}else {
			builder.append(this.branch.branch_name);
		}

		this.shopNameView.setText(builder.toString());
		this.shopAddressView.setText(this.branch.branch_address);
		this.shopPhoneView.setText(this.branch.branch_phone);

		// INVISIBLE rather than GONE keeps the distance area's space, so rows with and without a
		// distance keep the same layout.
		if( TextUtils.isEmpty(this.branch.distance) ){
			this.distanceLayout.setVisibility(View.INVISIBLE);
		}else{
			this.distanceLayout.setVisibility(View.VISIBLE);
			this.distanceView.setText(this.branch.distance);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.itemLayout:
				// The map needs coordinates, so a branch lacking latitude or longitude is not
				// opened.
				if (this.branch != null && this.branch.branch_latitude != null && this.branch.branch_longitude != null) {
					ActivityNavigator.openShopMap(context, this.branch);
				}
				break;
			default:
				break;
		}
	}
}
