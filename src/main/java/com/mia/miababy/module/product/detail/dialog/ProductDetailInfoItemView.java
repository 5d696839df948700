/*
 * A row showing a title and a description for one buy-info entry. setData hides the whole row when
 * the entry is null or both texts are empty. Otherwise it shows the row again and hides only the
 * empty text. Showing the row again matters because BuyInfoListAdapter reuses these views between
 * entries.
 */
package com.mia.miababy.module.product.detail.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYProductDetailBuyInfo;

public final class ProductDetailInfoItemView extends FrameLayout{
    private TextView titleView;
    private TextView contentView;

    public ProductDetailInfoItemView(Context context) {
        super(context);
        View.inflate(context, R.layout.product_detail_bug_info_dialog_item, this);
        this.titleView = (TextView)this.findViewById(R.id.title);
        this.contentView = (TextView)this.findViewById(R.id.content);
    }

    public final void setData(MYProductDetailBuyInfo data) {
        if (data == null || (TextUtils.isEmpty(data.long_name) && TextUtils.isEmpty(data.desc))) {
            findViewById(R.id.container).setVisibility(GONE);
            return;
        }else {
            findViewById(R.id.container).setVisibility(VISIBLE);
        }
        this.titleView.setVisibility(TextUtils.isEmpty(data.long_name) ? GONE : VISIBLE);
        this.titleView.setText(data.long_name);

        this.contentView.setVisibility(TextUtils.isEmpty(data.desc)? GONE : VISIBLE);
        this.contentView.setText(data.desc);
    }

    public final void setTextLabelIcon(int resId) {
        // Places the icon before the title, drawn at its own size. The zeros clear the other three
        // drawable slots.
        titleView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }
}
