/*
 * Backs the share-item list by holding the items and two selection sets, one of item ids and one
 * of row positions, which each row's holder updates through onSelectionChanged. setItems marks
 * every new item as selected, and getView redraws each checkbox from the position set.
 * getSelectedIds turns the id set into a comma-separated string, and getSelectedItems turns the
 * position set into a list of items.
 */
package com.mia.miababy.module.order.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.ShareItemInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class ShareItemAdapter extends BaseAdapter implements ShareItemSelectListener {

	private Context context;

	private ArrayList<ShareItemInfo> items = new ArrayList<ShareItemInfo>();
    /**
     * The two sets are parallel: ids feed getSelectedIds, while positions feed getSelectedItems
     * and the checkbox images. onSelectionChanged updates both together.
     */
    private HashSet<String> selectedIds = new HashSet<String>();
    private HashSet<Integer> selectedPositions = new HashSet<Integer>();

	public ShareItemAdapter(Context context) {
		this.context = context;
	}

    private ShareItemInfo getItemAt(int position) {
        return items.get(position);
    }

    public final String getSelectedIds() {
        // HashSet iteration order is unspecified, so ids a and b may come out as "b,a"; a comma is
        // added only before the second and later ids.
        Iterator<String> iterator = selectedIds.iterator();
        StringBuilder builder = new StringBuilder();
        while (iterator.hasNext()) {
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append(iterator.next());
        }
        return builder.toString();
    }

	public final void setItems(ArrayList<ShareItemInfo> items) {
		this.items.clear();
		this.items.addAll(items);

        // Every item starts selected, so three items add positions 0, 1 and 2 and their ids. Items
        // sharing an id leave one entry in selectedIds.
        for (int i = 0; i < this.items.size(); ++i) {
            selectedPositions.add(i);
            selectedIds.add(this.items.get(i).itemId);
        }
		this.notifyDataSetChanged();
	}

    @Override
    public void onSelectionChanged(boolean checked, String itemId, int position) {
        if (checked) {
            selectedIds.add(itemId);
            selectedPositions.add(position);
        } else {
            selectedIds.remove(itemId);
            // On a HashSet<Integer>, remove(position) autoboxes the int and removes that value; it
            // does not remove by index.
            selectedPositions.remove(position);
        }
    }

    public final ArrayList<ShareItemInfo> getSelectedItems() {
        // The result follows HashSet order, and each stored position must be below items.size()
        // for items.get to succeed.
        Iterator<Integer> iterator = selectedPositions.iterator();
        ArrayList<ShareItemInfo> result = new ArrayList<ShareItemInfo>();
        while (iterator.hasNext()) {
            result.add(items.get(iterator.next()));
        }
        return result;
    }

    @Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as its id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ShareItemHolder holder = null;
		// A holder is made only when there is no view to recycle. It is stored as the view's tag,
		// so a recycled view gets its holder back.
		if (convertView == null) {
			holder = new ShareItemHolder(LayoutInflater.from(this.context)
					.inflate(R.layout.activity_redpacket_listview_item, null));
			View view = holder.itemView;
            holder.setListener(this);
            view.setTag(holder);
		} else {
			holder = (ShareItemHolder) convertView.getTag();
		}

        holder.bindData(this.getItemAt(position), position);
        // The checkbox and the holder's state are set from the adapter's set on each bind, so a
        // recycled row shows and toggles this position's state.
        holder.checked = selectedPositions.contains(position);
        int imageRes = holder.checked ? R.drawable.checkbox_selected : R.drawable.checkbox_unselected;
        holder.clickIcon.setImageResource(imageRes);

		return holder.itemView;
	}
}
