/*
 * Item delegate that builds RefundProgressItemView rows for the progress list. It reuses a
 * recycled view when one is passed, then binds the entry with its position so the first row gets
 * its own styling.
 */
package com.mia.miababy.module.order.refund;

import android.view.View;
import android.view.ViewGroup;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.RefundProgressInfo;
import com.mia.miababy.module.base.ItemDelegate;

final class RefundProgressViewProvider extends ItemDelegate {
    final RefundProgressActivity activity;

    RefundProgressViewProvider(RefundProgressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final View getView(MYData data, int position, boolean isLastPage, boolean firstLoad, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = new RefundProgressItemView(this.activity);
        }

        ((RefundProgressItemView) convertView).bind((RefundProgressInfo) data, position);
        return convertView;
    }
}
