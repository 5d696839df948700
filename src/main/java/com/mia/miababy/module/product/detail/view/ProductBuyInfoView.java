/*
 * Shows a one-line strip of short purchase notices on the product page and opens a dialog listing
 * the full notices when tapped. onDataChanged casts the bound item to BuyInfoItem, keeps it in
 * detailData and passes its buyInfoList to setData. setData hides the whole view for a null or
 * empty list and otherwise rebuilds the notice container. onClick reads the same detailData list,
 * so data must be bound before the view is tapped.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYProductDetailBuyInfo;
import com.mia.miababy.module.product.detail.data.BuyInfoItem;
import com.mia.miababy.module.product.detail.dialog.BuyInfoListAdapter;
import com.mia.miababy.module.product.detail.dialog.CouponDialog;

import java.util.ArrayList;

public final class ProductBuyInfoView extends ProductItemBaseView implements View.OnClickListener {
	private BuyInfoItem detailData;
	private FlowLayout noticeContainer;
	
	public ProductBuyInfoView(Context context) {
        super(context);
        noticeContainer = (FlowLayout) findViewById(R.id.product_detail_notice_container);
        // Notices are spaced 20dp apart and the container is limited to a single row, while the
        // dialog opened on click is given the whole list.
        noticeContainer.setHorizontalSpacing(DensityUtil.dpToPx(20f));
        noticeContainer.setMaxLines(1);
        setOnClickListener(this);
    }

	@Override
	protected void onDataChanged() {
		detailData = (BuyInfoItem)itemData;
		setData(detailData.buyInfoList);
	}

	@Override
	protected int getContentViewResId() {
		return R.layout.product_detail_item_buy_info;
	}

	@Override
	public void onClick(View v) {
    	CouponDialog dialog = new CouponDialog(getContext());
    	
    	BuyInfoListAdapter listAdapter = new BuyInfoListAdapter(getContext());
    	listAdapter.setInfos(detailData.buyInfoList);
        dialog.setAdapter(listAdapter);
    	dialog.setTitle(R.string.product_detail_product_desc);
    	dialog.show();
	}
	
	public void setData(ArrayList<MYProductDetailBuyInfo> buyInfos) {
		boolean isEmpty = buyInfos == null || buyInfos.isEmpty();
		this.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
		if (!isEmpty) {
			// The container is cleared first so that rebinding does not add the notices twice;
			// entries with an empty short_name are skipped, so a list whose names are all empty
			// leaves the view visible but blank.
			noticeContainer.removeAllViews();
			for (int i = 0; i < buyInfos.size(); i++) {
				if(!TextUtils.isEmpty(buyInfos.get(i).short_name)){
					LinearLayout layout = (LinearLayout) View.inflate(getContext(),R.layout.product_detail_notice_item_view, null);
					TextView text = (TextView) layout.findViewById(R.id.product_detail_notice_text);
					text.setText(buyInfos.get(i).short_name);
					noticeContainer.addView(layout);
				}
			}
		}
    }
}
