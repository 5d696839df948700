/*
 * Builds each refund list row as a refund item view and fills it with that row's refund record.
 */
package com.mia.miababy.module.virtualservice.refund;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.ServiceOrderRefundInfo;
import com.mia.miababy.module.base.ItemDelegate;

final class RefundListViewFactory extends ItemDelegate {

    private Context context;
    RefundListViewFactory(Context context){
        this.context = context;
    }

    @Override
    public final View getView(MYData myData, int position, boolean isFirstVisibleItem , boolean isLastVisibleItem, View convertView, ViewGroup parent) {
        // A null convertView gets a new item view; a recycled one is cast directly, which holds
        // only because this delegate never makes any other row view.
        RefundListItemView view = (RefundListItemView) (convertView == null? new RefundListItemView(context) : convertView);
        view.setData((ServiceOrderRefundInfo) myData);
        return view;
    }


}
