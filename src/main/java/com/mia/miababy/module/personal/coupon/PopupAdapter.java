/*
 * Supplies a popup list with two fixed labels and recycles row views through a PopupViewHolder
 * kept in each view's tag. Row positions line up with PopupItemClickListener: 0 opens share
 * records and 1 opens the popup's stored link.
 */
package com.mia.miababy.module.personal.coupon;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mia.miababy.exp.R;

final class PopupAdapter extends BaseAdapter {
    /**
     * The order matters because PopupItemClickListener acts on the tapped position, not on the
     * label text.
     */
    private String[] items = {"分享记录", "使用说明"};
    final CouponPopupWindow popup;

    PopupAdapter(CouponPopupWindow couponPopupWindow) {
        this.popup = couponPopupWindow;
    }

    @Override
    public final int getCount() {
        return this.items.length;
    }

    @Override
    public final Object getItem(int position) {
        // No item objects or ids are exposed, so callers work from the position alone.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        PopupViewHolder holder;
        // A new row is inflated only when none is offered for reuse. A reused row has just its
        // text reset.
        if (convertView == null) {
            convertView = View.inflate(this.popup.context, R.layout.coupon_popup_window_item_view, null);
            holder = new PopupViewHolder(this.popup);
            holder.text = (TextView) convertView.findViewById(R.id.popup_window_text);
            convertView.setTag(holder);
        } else {
            holder = (PopupViewHolder) convertView.getTag();
        }
        holder.text.setText(this.items[position]);
        return convertView;
    }
}
