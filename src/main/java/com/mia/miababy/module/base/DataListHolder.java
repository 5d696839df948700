/*
 * Holds one paged list of MYData rows and its paging state (currentPage, noMore, loading).
 * RequestAdapter and the three RequestCallback classes read and write that state directly through
 * package access. Subclasses implement load and loadMore. The callbacks then push results back
 * through setItems or appendList and call the empty protected hooks, which subclasses override to
 * react. getItems returns the items field itself, so RequestAdapter reads rows straight from the
 * live list.
 */
package com.mia.miababy.module.base;

import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYItemLoading;
import com.mia.miababy.utils.AppUtils;

import java.util.ArrayList;

public abstract class DataListHolder {

	/**
	 * Page that refresh and reload reset currentPage to. A successful non-empty response then
	 * moves it one past, for example from 1 to 2.
	 */
	int firstPage = 1;
	int currentPage = firstPage;
	private ArrayList<MYData> items = new ArrayList<MYData>();
	boolean noMore;
	boolean loading;

	/**
	 * A null list leaves the rows unchanged; otherwise the rows are merged into items by id
	 * through AppUtils.
	 */
	final void appendList(ArrayList<? extends MYData> list) {
		if (list != null) {
			AppUtils.mergeById(items, list);
		}
	}

	public final MYData getItem(int position) {
		MYData result = null;
		if (position >= 0 && position < items.size()) {
			try {
				result = items.get(position);
			} catch (Exception e) {
				result = null;
			}
		}
		return result;
	}

	protected void onDataParsed(BaseDTO data) {
		return;
	}

	public final void prependItem(MYData item) {
		if (item != null) {
			items.add(0, item);
		}
	}

	public abstract void load(RequestCallback callback);

	protected final void setItems(ArrayList<? extends MYData> list) {
		items.clear();
		if (list != null) {
			appendList(list);
		}
	}

	/**
	 * True both for an empty list and for a list holding nothing but MYItemLoading placeholders.
	 */
	public final boolean hasOnlyLoadingItems() {
		boolean result = true;
		int count = getItemCount();
        if (count == 0) {
            return result;
        }
        for (int i=0; i < count;i++) {
            MYData data = items.get(i);
            if (!(data instanceof MYItemLoading)) {
                result = false;
                break;
            }
        }
		return result;
	}

	public final void clearItems() {
		items.clear();
	}

	public final void appendItem(MYData item) {
		if (item != null) {
			items.add(item);
		}
	}

	public abstract void loadMore(RequestCallback callback);

	protected void onItemsSet(ArrayList<? extends MYData> list) {
	}

	public int getItemCount() {
		return items.size();
	}

	public void reloadWith(RequestCallback callback) {
		load(callback);
	}

	protected void onItemsAppended(ArrayList<? extends MYData> list) {
	}

	public final int getPageNumber() {
		return currentPage;
	}

	protected void onItemsReplaced(ArrayList<? extends MYData> list) {
	}

	public final boolean isLoading() {
		return loading;
	}

	public final boolean isNoMore() {
		return noMore;
	}

	/**
	 * Null when the list is empty or its last row is null.
	 */
	public final String getLastId() {
		String id = null;
		if (items != null && !items.isEmpty()) {
			MYData lastItem = items.get(items.size() - 1);
			id = lastItem != null ? lastItem.id : null;
		}
		return id;

	}

	protected void onLoadFailed() {
	}

	protected void onLoadFinished() {
	}

	protected void onRefreshStart() {
	}

	protected void onReloadStart() {
	}

	public final ArrayList<MYData> getItems() {
		return items;
	}
}
