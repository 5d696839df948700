/*
 * Supplies the list of filter modes for a CategoryCommonPropertyView, one row per mode.
 * setFilterModes replaces the whole list and refreshes it. getView reuses a row's
 * FilterModeItemView, kept as the text view's tag, and rebinds it to the mode at that position, so
 * each row's click acts on the mode the row currently shows.
 */
package com.mia.miababy.module.category;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.dto.CategoryDto.FilterMode;

import java.util.ArrayList;
import java.util.List;

// 筛选项列表的适配器
public final class FilterModeAdapter extends BaseAdapter {


    public void setFilterModes(List<FilterMode> modes) {
        // Copies the modes into the adapter's own list, and modes must not be null.
        filterModes.clear();
        filterModes.addAll(modes);
        notifyDataSetChanged();
    }
    private FilterMode getFilterMode(int pos) {
        return filterModes.get(pos);
    }
    @Override
    public int getCount() {
        return filterModes.size();
    }

    @Override
    public Object getItem(final int position) {
        return getFilterMode(position);
    }

    @Override
    public long getItemId(final int position) {
        // Positions double as item ids.
        return position;
    }

    @Override
    public View getView(final int i, final View buttonView, final ViewGroup viewGroup) {
        View itemView = buttonView;
        if(itemView == null) {
            FilterModeItemView filterModeView = new FilterModeItemView(view);
            // The row view is the item's TextView itself, with the binder stored as its tag so
            // later calls can rebind it.
            itemView = filterModeView.textView;
            itemView.setTag(filterModeView);
        }
        FilterModeItemView itemBinder = (FilterModeItemView) itemView.getTag();
        itemBinder.bind(getFilterMode(i));
        return itemBinder.textView;
    }
    private List<FilterMode> filterModes = new ArrayList<FilterMode>();
    final CategoryCommonPropertyView view;


    public FilterModeAdapter(CategoryCommonPropertyView view) {
        this.view = view;
    }
}
