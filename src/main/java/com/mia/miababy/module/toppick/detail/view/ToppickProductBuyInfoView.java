/*
 * Shows a product's buy notices as wrapping, icon-labelled text tags. A tap anywhere on the block
 * opens a CouponDialog listing the same notices. onDataChanged casts the item data to
 * ToppickBuyInfoData and rebuilds the tags. onClick reads the same stored product, so binding must
 * happen before a tap.
 */
package com.mia.miababy.module.toppick.detail.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYProductDetailBuyInfo;
import com.mia.miababy.module.product.detail.dialog.BuyInfoListAdapter;
import com.mia.miababy.module.product.detail.dialog.CouponDialog;
import com.mia.miababy.module.toppick.detail.blocks.CouponTheme;
import com.mia.miababy.module.toppick.detail.blocks.ToppickBuyInfoData;

import java.util.ArrayList;

public final class ToppickProductBuyInfoView extends ToppickProductItemBaseView implements View.OnClickListener {
    private FlowLayout buyInfoContainer;
    /**
     * Kept from the last bind so onClick can hand its buyInfos to the dialog's adapter.
     */
    private ToppickBuyInfoData product;

    public ToppickProductBuyInfoView(Context context) {
        super(context);
        buyInfoContainer = (FlowLayout) this.findViewById(R.id.toppick_product_buy_info_container);
        buyInfoContainer.setHorizontalSpacing(DensityUtil.dpToPx(20.0F));
        buyInfoContainer.setVerticalSpacing(DensityUtil.dpToPx(10.0F));
        this.setOnClickListener(this);
    }

    private void setData(ArrayList<MYProductDetailBuyInfo> list) {
        // A null or empty list hides the whole block and returns before clearing, so old tags stay
        // in the container but are not seen.
        boolean isHidden = list == null || list.isEmpty();
        this.setVisibility(isHidden ? GONE : VISIBLE);
        if (isHidden) {
            return;
        }

        // Old tags are removed first so a rebind does not append duplicates.
        buyInfoContainer.removeAllViews();
        TextView tag;
        MYProductDetailBuyInfo item;
        for (int i = 0; i < list.size(); i++) {
            tag = new TextView(getContext());
            tag.setTextSize(14);
            tag.setTextColor(0xff666666);
            // Leaves a 5dp gap between the notice icon on the left and the short name.
            tag.setCompoundDrawablePadding(DensityUtil.dpToPx(5.0F));
            tag.setCompoundDrawablesWithIntrinsicBounds(R.drawable.toppick_product_detail_buy_notice_icon, 0, 0, 0);

            item = list.get(i);
            tag.setText(item.short_name);
            buyInfoContainer.addView(tag);
        }
    }

    @Override
    protected void onDataChanged() {
        product = (ToppickBuyInfoData) this.itemData;
        this.setData(product.buyInfos);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.toppick_product_detail_buy_info_item_view;
    }

    @Override
    public void onClick(View v) {
        // The dialog is themed with the toppick line colour. It gets an adapter with notice icons
        // enabled and the full buyInfos list, while the tags show only short names.
        CouponDialog dialog = new CouponDialog(getContext());
        CouponTheme theme = new CouponTheme();
        theme.lineColor = DensityUtil.getColor(R.color.toppick_line_color);
        dialog.applyTheme(theme);

        BuyInfoListAdapter adapter = new BuyInfoListAdapter(getContext());
        adapter.enableNoticeIcon();
        adapter.setInfos(product.buyInfos);
        dialog.setAdapter(adapter);
        dialog.setTitle(R.string.toppick_product_detail_buy_info_title);
        dialog.show();
    }
}
