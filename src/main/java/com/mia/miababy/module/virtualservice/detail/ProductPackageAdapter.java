/*
 * Lists the other packages of a service product, one row each with a title, a price, an optional
 * price note and an optional reduction. Rows reuse their views through a ProductPackageViewHolder
 * kept in the view's tag. setItems swaps the whole list and redraws.
 */
package com.mia.miababy.module.virtualservice.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYServiceProductInfo;
import com.mia.miababy.utils.NumberFormatUtils;

import java.util.List;

public final class ProductPackageAdapter extends BaseAdapter {
    private Context context;
    /**
     * Must not be null, because getCount reads its size directly.
     */
    private List<MYServiceProductInfo> items;

    public ProductPackageAdapter(Context context, List<MYServiceProductInfo> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Replaces the list reference and notifies, so the list view rebinds every row.
     */
    public final void setItems(List<MYServiceProductInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        ProductPackageViewHolder viewHolder;
        MYServiceProductInfo productInfo = this.items.get(position);
        // Inflates the row and looks up its four text views once; recycled rows get them back from
        // the tag.
        if (view == null) {
            viewHolder = new ProductPackageViewHolder();
            view = LayoutInflater.from(this.context).inflate(R.layout.service_product_others_packages_item, null);
            viewHolder.title = (TextView) view.findViewById(R.id.title);
            viewHolder.price = (TextView) view.findViewById(R.id.price);
            viewHolder.reduce = (TextView) view.findViewById(R.id.reduce);
            viewHolder.priceNotice = (TextView) view.findViewById(R.id.price_notice);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ProductPackageViewHolder) view.getTag();
        }

        // A null entry binds nothing, so the row keeps whatever texts its view already had.
        if (productInfo != null) {
            StringBuilder sb = new StringBuilder();
            // Brand "B" and name "N" give "B  N" with two spaces between them; either part may be
            // missing.
            if (!TextUtils.isEmpty(productInfo.brand_name)) {
                sb.append(productInfo.brand_name);
                sb.append("  ");
            }

            if (!TextUtils.isEmpty(productInfo.name)) {
                sb.append(productInfo.name);
            }
            viewHolder.title.setText(sb.toString());
            // The price is turned into a string before NumberFormatUtils formats it.
            viewHolder.price.setText(NumberFormatUtils.formatString(String.valueOf(productInfo.sale_price)));
            if (productInfo.sale_price_desc != null) {
                viewHolder.priceNotice.setVisibility(View.VISIBLE);
                viewHolder.priceNotice.setText(productInfo.sale_price_desc);
            } else {
                // INVISIBLE rather than GONE, so the row keeps the note's space even when there is
                // no note.
                viewHolder.priceNotice.setVisibility(View.INVISIBLE);
            }
            // A reduction shows only when it is above zero, as the reduce_high text followed by
            // the formatted amount. Otherwise the view is removed from the layout.
            if (productInfo.reduce_price > 0.0d) {
                viewHolder.reduce.setVisibility(View.VISIBLE);
                viewHolder.reduce.setText(this.context.getString(R.string.reduce_high) + NumberFormatUtils.format(productInfo.reduce_price));
            } else {
                viewHolder.reduce.setVisibility(View.GONE);
            }
        }
        return view;
    }
}
