/*
 * Binds the name-and-price block: name, optional added name, sale price with a currency flag,
 * commission text, factory name and, for plus users, a plus mark. Each optional text view is
 * hidden when its string is empty and shown otherwise, so reused views get the right state on
 * rebind. Tapping the commission text opens an alert with the commission note.
 */
package com.mia.miababy.module.toppick.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mia.commons.ui.ResourceUtils;
import com.mia.commons.widget.MiaTextView;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.product.detail.dialog.ProductAlertUtils;
import com.mia.miababy.module.toppick.detail.blocks.ToppickNamePriceData;
import com.mia.miababy.utils.NumberFormatUtils;

public final class ToppickProductNamePriceView extends ToppickProductItemBaseView implements View.OnClickListener {

    private MiaTextView nameView;
    private MiaTextView nameAddedView;
    private TextView salePriceView;
    private TextView commissionView;
    private TextView plusMarkView;
    private TextView brandNameView;
    private ToppickNamePriceData product;

    public ToppickProductNamePriceView(Context context) {
        super(context);
        nameView 		= (MiaTextView)this.findViewById(R.id.toppick_product_name);
        nameAddedView 	= (MiaTextView)this.findViewById(R.id.toppick_product_name_added);
        salePriceView 	= (TextView)this.findViewById(R.id.toppick_product_sale_price);
        commissionView  = (TextView)this.findViewById(R.id.item_commission);
        plusMarkView 	= (TextView)this.findViewById(R.id.plus_post_tax_mark_view);
        brandNameView   = (TextView)this.findViewById(R.id.toppick_product_brand_name);

        // Only the commission view is clickable; the rest of the block has no click handler.
        commissionView.setOnClickListener(this);
    }

    @Override
    protected void onDataChanged() {
        // Stored so onClick can read commissionNote when the commission text is tapped.
        product = (ToppickNamePriceData) this.itemData;

        nameView.setText(product.name);

        boolean isHiddenAdd = TextUtils.isEmpty(product.nameAdded);
        nameAddedView.setVisibility(isHiddenAdd ? GONE : VISIBLE);
        nameAddedView.setText(product.nameAdded);

        // Shows the currency flag followed by salePrice formatted by NumberFormatUtils.format.
        String salePriceText = ResourceUtils.getString(R.string.rmb_flag) + NumberFormatUtils.formatString(product.salePrice);
        salePriceView.setText(salePriceText);

        boolean isHiddenCommission = TextUtils.isEmpty(product.commissionProportion);
        commissionView.setVisibility(isHiddenCommission ? GONE : VISIBLE);
        commissionView.setText(product.commissionProportion);

        boolean isHiddenBrandName = TextUtils.isEmpty(product.factoryName);
        brandNameView.setVisibility(isHiddenBrandName ? GONE : VISIBLE);
        brandNameView.setText(product.factoryName);

        // The mark is shown for a plus member, or for a logged-in user in the plus system. &&
        // binds tighter than ||, so the null check guards only the second call. Outside this
        // branch, plusMarkView keeps whatever visibility the layout or an earlier bind gave it.
        if(UserSessionApi.isPlusMember() || UserSessionApi.getLoggedInUser() != null && UserSessionApi.getLoggedInUser().isPlusSystem()) {
            boolean isHiddenPlusMark = TextUtils.isEmpty(product.plusMark);
            plusMarkView.setVisibility(isHiddenPlusMark ? GONE : VISIBLE);
            plusMarkView.setText(product.plusMark);
        }

    }

    @Override
    protected int getContentViewResId() {
        return R.layout.toppick_product_detail_name_price_item_view;
    }

    @Override
    public void onClick(View v) {
        // The id check limits the alert to taps on the commission view, the one view registered
        // with this listener.
        if(v.getId() == R.id.item_commission) {
            ProductAlertUtils.showAlert(getContext(), product.commissionNote);
        }
    }
}
