/*
 * Feeds CategoryHeaderView's items into its grid. Each cell is inflated once, with a
 * TabClickListener stored in its tag. That listener serves both as the holder for the icon and
 * title views and as the click handler.
 */
package com.mia.miababy.module.groupon.category;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.GrouponNavigationTab;

final class TabAdapter extends BaseAdapter {

    final CategoryHeaderView header;

    TabAdapter(CategoryHeaderView headerView) {
        super();
        this.header = headerView;
    }

    @Override
    public int getCount() {
        // Reads the header's list on every call, so a new list from setData shows after
        // notifyDataSetChanged.
        return this.header.items == null ? 0 : this.header.items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Log.e("dev", "getView");
        TabClickListener holder;
        View view;
        if (convertView != null) {
            view = convertView;
            holder = (TabClickListener) view.getTag();
        } else {
            // Inflated with no parent, and the holder is attached through setTag so recycled cells
            // can reuse it.
            view = View.inflate(header.getContext(), R.layout.groupon_category_item_view, null);
            holder = new TabClickListener();
            holder.iconView = (SimpleDraweeView) view.findViewById(R.id.category_icon);
            holder.titleView = (TextView) view.findViewById(R.id.category_name);
            view.setTag(holder);
        }

        ImageLoader.displayImage(header.items.get(position).tab_icon, holder.iconView);
        holder.titleView.setText(header.items.get(position).tab_name);
        // The tab and context are refreshed on every bind, so a recycled cell opens the tab it now
        // shows.
        holder.tab = this.header.items.get(position);
        holder.context = this.header.getContext();
        view.setOnClickListener(holder);

        return view;
    }
}
