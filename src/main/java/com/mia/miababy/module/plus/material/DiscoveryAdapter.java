/*
 * Renders the activity's dataList as a list with two view types. A DiscoveryHeaderItem shows the
 * activity's banner view. Every other entry is bound as an MYSubject in an MYGroupCardItemView
 * that shows only the title and hides praise. The list is read from the activity on each call, so
 * callers change dataList and then call notifyDataSetChanged.
 */
package com.mia.miababy.module.plus.material;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.model.MYSubject;
import com.mia.miababy.module.sns.home.MYGroupCardItemView;

final class DiscoveryAdapter extends BaseAdapter {
    final PlusMaterialDiscoveryActivity activity;

    DiscoveryAdapter(PlusMaterialDiscoveryActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return this.activity.dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return this.activity.dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the header and type 1 a subject; any non-header entry must be an MYSubject or
        // the cast in getView fails.
        return this.activity.dataList.get(position) instanceof DiscoveryHeaderItem ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (getItemViewType(i) == 0) {
            view = view == null ? this.activity.banner : view;
        } else {
            MYGroupCardItemView groupCardItemView;
            if (view == null) {
                groupCardItemView = new MYGroupCardItemView(viewGroup.getContext());
                view = groupCardItemView;
            } else {
                groupCardItemView = (MYGroupCardItemView) view;
            }

            groupCardItemView.setShowTitleOnly(true);
            groupCardItemView.setShowPraise(false);
            groupCardItemView.bindSubject((MYSubject) this.activity.dataList.get(i));
        }

        return view;
    }
}
