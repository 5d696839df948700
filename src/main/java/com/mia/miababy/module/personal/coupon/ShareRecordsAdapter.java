/*
 * Holds share records in an append-only list and binds them to rows made by ShareRecordViewHolder,
 * which each row view keeps as its tag. createItemView makes the row and its holder. bindItemView
 * takes the holder back from the tag and binds the record at that position, so it works only on
 * views made by createItemView.
 */
package com.mia.miababy.module.personal.coupon;

import android.content.Context;
import android.view.View;

import com.mia.miababy.model.ShareRecordContent;
import com.mia.miababy.module.order.list.OrderListBaseAdapter;

import java.util.ArrayList;

public final class ShareRecordsAdapter extends OrderListBaseAdapter {
    private Context context;
    /**
     * getRecords returns this same list, so ShareRecordsCallback's emptiness check sees the live
     * contents.
     */
    private ArrayList<ShareRecordContent> records = new ArrayList<ShareRecordContent>();

    public ShareRecordsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final int getCount() {
        return this.records.size();
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    public final ArrayList<ShareRecordContent> getRecords() {
        return this.records;
    }

    @Override
    public final View createItemView(int position) {
        ShareRecordViewHolder shareRecordViewHolder = new ShareRecordViewHolder(this.context);
        View view = shareRecordViewHolder.getView();
        view.setTag(shareRecordViewHolder);
        return view;
    }

    @Override
    public final void bindItemView(int position, View view) {
        ((ShareRecordViewHolder) view.getTag()).bind(this.records.get(position));
    }

    /**
     * Appends without clearing and then refreshes the list. A null argument throws from addAll.
     */
    public final void addRecords(ArrayList<ShareRecordContent> data) {
        this.records.addAll(data);
        notifyDataSetChanged();
    }
}
