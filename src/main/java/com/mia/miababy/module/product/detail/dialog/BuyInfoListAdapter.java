/*
 * Binds a list of buy-info entries to a list view, one ProductDetailInfoItemView per row, and
 * reuses the row views the list hands back. setInfos supplies the entries. enableNoticeIcon turns
 * on a leading title icon for every row. Neither call invokes notifyDataSetChanged, so the list
 * shows either change only on its next refresh.
 */
package com.mia.miababy.module.product.detail.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYProductDetailBuyInfo;

import java.util.ArrayList;

public final class BuyInfoListAdapter extends BaseAdapter{

    private ArrayList<MYProductDetailBuyInfo> infos;
    private Context context;
    private boolean noticeIconEnabled;

    public BuyInfoListAdapter(Context context) {
        this.context = context;
    }

    public final void enableNoticeIcon() {
        this.noticeIconEnabled = true;
    }

    public final void setInfos(ArrayList<MYProductDetailBuyInfo> infos) {
        this.infos = infos;
    }

    @Override
    public final int getCount() {
        // A null list counts as empty, so the adapter can be attached before setInfos is called.
        return this.infos == null? 0 : this.infos.size();
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = new ProductDetailInfoItemView(this.context);

        }
        ProductDetailInfoItemView buyInfoView = (ProductDetailInfoItemView) view;
        // The position is always inside infos here, because getCount reports rows only when infos
        // is non-null.
        buyInfoView.setData(this.infos.get(position));
        // The icon is only ever set, never cleared, so once it is enabled every recycled row keeps
        // it.
        if (this.noticeIconEnabled) {
            buyInfoView.setTextLabelIcon(R.drawable.toppick_product_detail_buy_notice_icon);
        }
        return view;
    }
}
