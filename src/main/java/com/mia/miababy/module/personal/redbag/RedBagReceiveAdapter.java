/*
 * Adapts a list of MYRedBagReceive records to a list view, with each row drawn by a
 * RedBagReceiveItem kept in the row view's tag. addItems merges pages by id and notifies the
 * adapter, while clearItems empties the list silently.
 */
package com.mia.miababy.module.personal.redbag;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.model.MYRedBagReceive;
import com.mia.miababy.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public final class RedBagReceiveAdapter extends BaseAdapter {
    private Activity activity;
    private List<MYRedBagReceive> items = new ArrayList<>();

    public RedBagReceiveAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * This does not notify; a later addItems call with a non-null list triggers the redraw.
     */
    public final void clearItems() {
        this.items.clear();
    }

    public final void addItems(List<MYRedBagReceive> list) {
        // A null page is ignored without notifying.
        if (list != null) {
            AppUtils.mergeById(this.items, list);
            notifyDataSetChanged();
        }
    }

    public final List<MYRedBagReceive> getItems() {
        return this.items;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // The position itself serves as the row id.
        return i;
    }

    @Override
    @SuppressLint("InflateParams")
    public final View getView(int i, View view, ViewGroup viewGroup) {
        RedBagReceiveItem redBagReceiveItem;
        if (view == null) {
            redBagReceiveItem = new RedBagReceiveItem(this.activity);
            view = redBagReceiveItem.getItemView();
            view.setTag(redBagReceiveItem);
        } else {
            redBagReceiveItem = (RedBagReceiveItem) view.getTag();
        }
        // hasNext is false only for the final position. For example, with 5 items, position 4 gets
        // false and draws the end divider.
        redBagReceiveItem.bindData(this.items.get(i), i != getCount() - 1);
        return view;
    }
}
