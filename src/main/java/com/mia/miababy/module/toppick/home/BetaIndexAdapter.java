/*
 * Adapts the activity's mixed dataList to two row kinds: products become BetaProductView rows and
 * reports become ToppickReportItemView rows. A view is created only when no convertView is
 * offered, and every view is then bound to the item at its position.
 */
package com.mia.miababy.module.toppick.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.model.BetaProductInfo;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYSubject;

final class BetaIndexAdapter extends BaseAdapter {
    final BetaIndexActivity activity;

    BetaIndexAdapter(BetaIndexActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return activity.dataList.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the position rather than the item, so callers read dataList directly.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    /**
     * Types 0 for products and 1 for reports stay below getViewTypeCount, so the ListView only
     * offers a convertView of the matching type.
     */
    @Override
    public final int getItemViewType(int position) {
        MYData data = activity.dataList.get(position);
        return data instanceof BetaProductInfo ? 0 : data instanceof MYSubject ? 1 : super.getItemViewType(position);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        int type = this.getItemViewType(position);
        View view;
        if (convertView == null) {
            switch (type) {
                case 0:
                    view = new BetaProductView(activity);
                    break;
                case 1:
                    view = new ToppickReportItemView(activity);
                    break;
                default:
                    view = convertView;
                    break;
            }
        }else {
            view = convertView;
        }

        // Binds new and recycled views alike, so each row shows its current item.
        switch (type) {
            case 0:
                ((BetaProductView)view).bindProduct((BetaProductInfo)activity.dataList.get(position));
                break;
            case 1:
                ((ToppickReportItemView)view).bind((MYSubject)activity.dataList.get(position));
                break;
        }
        return view;
    }
}
