/*
 * Supplies the three fixed rows of the popup menu, pairing each title with the icon at the same
 * index. Row views are reused through a PopupMenuViewHolder kept in each view's tag.
 */
package com.mia.miababy.module.secondkill.customview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mia.miababy.exp.R;

public final class PopupMenuAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Titles and icons are parallel arrays that getView reads at the same position, so they must
     * keep the same length and order. PopupItemClickListener's position switch relies on this
     * order too.
     */
    private String[] titles = {"我的提醒", "分享", "活动规则"};
    private int[] icons = new int[]{R.drawable.secondkill_item_notice, R.drawable.secondkill_item_share, R.drawable.secondkill_item_rule};

    public PopupMenuAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return this.titles.length;
    }

    @Override
    public Object getItem(int position) {
        // The adapter exposes no item objects or ids, so rows are identified only by their
        // position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PopupMenuViewHolder holder;

        View view = convertView;

        if (view == null) {
            view = View.inflate(this.context, R.layout.secondkill_popup_window_item_view, null);
            holder = new PopupMenuViewHolder(this);
            holder.icon = view.findViewById(R.id.popup_window_imageview);
            holder.title = view.findViewById(R.id.popup_window_text);
            view.setTag(holder);
        } else {
            holder = (PopupMenuViewHolder) view.getTag();
        }

        holder.title.setText(this.titles[position]);
        holder.icon.setImageResource(this.icons[position]);

        return view;
    }
}
