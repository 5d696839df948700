/*
 * ListView adapter that shows the rows of one or more DataListHolder objects end to end and starts
 * their requests. refresh, reload and loadMore set the current holder's loading flag, reset paging
 * where needed, and hand the holder the matching callback. That callback later updates the
 * holder's rows and clears the flag. Row views, view types and type counts come from the
 * ItemDelegate bound in the constructor. notifyDataSetChanged can also size a footer so that a
 * short list fills a given height.
 */
package com.mia.miababy.module.base;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.model.MYData;
import com.mia.miababy.uiwidget.SmartFooterView;

import java.util.ArrayList;

/**
 * 分页请求数据的列表适配器
 *
 */
@SuppressWarnings("unchecked")
public class RequestAdapter extends BaseAdapter {

	public enum ArrayLoadStyle {
		/**
		 * 下刷新
		 */
		REFRESH,
		/**
		 * 上分页
		 */
		LOAD_MORE,

		/**
		 * 指定索引加载
		 */
		LOAD_DATA
	}

	private int heightLimit;
	private int currentIndex;
	private DataListHolder currentRequest;
	private SmartFooterView footerView;
	private ItemDelegate itemProvider;
	private ArrayList<DataListHolder> requests = new ArrayList<>();

	public RequestAdapter(DataListHolder request, ItemDelegate provider) {
		this.currentRequest = request;
		if (request != null)
			requests.add(request);
		if (provider != null) {
			this.itemProvider = provider;
			this.itemProvider.bindAdapter(this);
		}
	}

	public int getFirstItemIndex() {
		return 0;
	}

	public final void setRequest(DataListHolder uriRequest) {
		currentRequest = uriRequest;
		requests.clear();
		if (uriRequest != null) {
			requests.add(uriRequest);
		}
		notifyDataSetChanged();
	}

	public final void setFooterView(SmartFooterView footer) {
		this.footerView = footer;
	}

	public final DataListHolder getRequest() {
		return currentRequest;
	}

	public final void setHeightLimit(int mHeightLimit) {
		this.heightLimit = mHeightLimit;
	}

	/**
	 * Walks the holders in order, subtracting each one's row count. With holders of 3 and 5 rows,
	 * position 4 becomes row 1 of the second holder. Negative or past-the-end positions give null.
	 */
	public MYData getItemData(int position) {
		if (position < 0)
			return null;
		for (DataListHolder req : requests) {
			if (position < req.getItemCount()) {
				return req.getItems().get(position);
			}
			position -= req.getItemCount();
		}
		return null;
	}

	public final void loadMore() {
		// The flag is set before calling loadMore, so a second call during the request returns
		// here; the callback's onFinished clears it.
		if (currentRequest.isLoading() || currentRequest.isNoMore()) {
			return; // 正在加载或者没有更多了
		}

		currentRequest.loading = true;
		currentRequest.loadMore(new LoadMoreRequestCallback(currentRequest));
	}

	public final void refresh() {
		if (currentRequest.isLoading()) {
			return;
		}
		// Every holder restarts at firstPage and all but the first are emptied. The first keeps
		// its rows until RefreshRequestCallback replaces them.
		for (int i = 0; i < requests.size(); i++) {
			DataListHolder req = requests.get(i);
			req.noMore = false;
			req.currentPage = req.firstPage;
			if (i != 0) {
				req.clearItems();
			}
		}
		currentIndex = 0;
		// Requests restart from the first holder; get(0) throws if no holder was ever set.
		currentRequest = requests.get(currentIndex);
		currentRequest.loading = true;

		currentRequest.onRefreshStart();
		currentRequest.load(new RefreshRequestCallback(currentRequest));
	}

	public final void reload() {
		if (currentRequest.isLoading()) {
			return; // 正在加载
		}
		for (int i = 0; i < requests.size(); i++) {
			DataListHolder req = requests.get(i);
			req.noMore = false;
			req.currentPage = req.firstPage;
			// Unlike refresh, every holder, including the first, is emptied before the request
			// starts.
			req.clearItems();
		}
		currentIndex = 0;
		currentRequest = requests.get(currentIndex);
		currentRequest.loading = true;

		currentRequest.onReloadStart();
		currentRequest.reloadWith(new ReloadRequestCallback(currentRequest));
	}

	/** Base adapter methods */
	@Override
	public int getCount() {
		int count = 0;
		for (DataListHolder req : requests) {
			count += req.getItemCount();
		}
		return count;
	}

	@Override
	public Object getItem(int positon) {
		return getItemData(positon);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		return itemProvider == null ? super.getItemViewType(position)
				: itemProvider.getItemType(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		boolean first = position == 0;
		// first and last are judged over all holders together, not within a single holder.
		boolean last = position == getCount() - 1;
		return itemProvider == null ? null : itemProvider.getView(getItemData(position), position, first, last, convertView,
				parent);
	}

	@Override
	public int getViewTypeCount() {
		return itemProvider == null ? super.getViewTypeCount() : itemProvider
				.getViewTypeCount();
	}

	@Override
	public boolean isEmpty() {
		return super.isEmpty();
	}

	@Override
	public void notifyDataSetChanged() {
		if(footerView != null && heightLimit > 0){
			SparseArray<View> views = new SparseArray<View>();
			long start = System.currentTimeMillis();
			int totalHeight = 0;
			int startIndex = getFirstItemIndex();
			// Measures rows from getFirstItemIndex until their heights pass heightLimit, reusing
			// the first view built for each type as convertView. Example: a limit of 1000 and
			// three rows of 200 give a total of 600 and a footer of 400; any total over the limit
			// gives a footer of 0.
			for (int i = startIndex; i < getCount(); i++) {
				int viewType = getItemViewType(i);
				View lastView = views.get(viewType);
				View newView = getView(i, lastView, null);
				int h = DensityUtil.measureHeight(newView);
				totalHeight += h;
				if (views.get(viewType) == null) {
					views.put(viewType, newView);
				}
				if(totalHeight > heightLimit){
					break;
				}
			}
			views.clear();
			
			new StringBuilder("spend:").append(System.currentTimeMillis() - start);
			int addHeight = Math.max(heightLimit - totalHeight, 0);
			footerView.setHeight(addHeight);
		}
		super.notifyDataSetChanged();
	}

}
