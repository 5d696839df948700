/*
 * Feeds a RecyclerView of search results from one flat MYData list. The list holds an optional
 * leading SpacerItem bound to headView, the page items, at most one inserted query item per page
 * and a trailing LoadMoreFooter. addSearchPage strips the old footer, appends a page, places the
 * query item and re-adds a footer, while showLoading and showLoadError only swap the footer.
 * getItemViewType maps each item class to a number that onCreateViewHolder and onBindViewHolder
 * switch on.
 */
package com.mia.miababy.module.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mia.commons.widget.ptr.PullToRefreshLoadMoreView;
import com.mia.miababy.model.CategorySearchBannerInfo;
import com.mia.miababy.model.CategoryShowDataInfo;
import com.mia.miababy.model.GrouponProductClickParam;
import com.mia.miababy.model.GrouponProductInfo;
import com.mia.miababy.model.MYCategoryQueryItem;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.MYProductTopListInfo;
import com.mia.miababy.model.ProductClickParam;
import com.mia.miababy.module.category.CategoryBannerForListView;
import com.mia.miababy.module.groupon.category.GrouponProductItemView;
import com.mia.miababy.module.product.list.OutletProductView;

import java.util.ArrayList;

public final class SearchResultAdapter extends RecyclerView.Adapter {

	private Context context;
	RetryListener retryListener;
	private boolean grouponMode;
	/**
	 * Defaults to true, so no spacer or head row appears unless setHideSearchHead(false) is called
	 * before the first page.
	 */
	private boolean hideSearchHead = true;

	private ArrayList<MYData> items = new ArrayList<MYData>();
	/**
	 * This holds the rs_locate of the last inserted query item. A new one goes in only if its
	 * value is larger, so -1 lets a first value of 0 or more through.
	 */
	private int lastRsLocate = -1;
	/**
	 * Running offset added to each query item's computed index. It grows by one per inserted query
	 * item, by one for each such page that holds a type-1 banner, and for some placements at the
	 * end of the list.
	 */
	private int extraItemCount = 0;

	private SearchResultHeadView headView;

	public SearchResultAdapter(Context context, RetryListener retryListener, boolean grouponMode) {
		this.context = context;
		this.retryListener = retryListener;
		this.grouponMode = grouponMode;
	}

	/**
	 * Drops the last item only if it is a footer; callers must check that the list is non-empty,
	 * since get(-1) throws.
	 */
	private void removeFooter() {
		MYData last = items.get(items.size() - 1);
		if (last instanceof LoadMoreFooter) {
			items.remove(items.size() - 1);
		}
	}

	public final void clear() {
		items.clear();
		extraItemCount = 0;
		lastRsLocate = -1;
		notifyDataSetChanged();
	}

	public final void setHeadView(SearchResultHeadView headView) {
		this.headView = headView;
	}

	public final void addSearchPage(ArrayList datas, MYCategoryQueryItem queryItem) {
		// A null or empty page returns at once, so the footer and query item state stay as they
		// were.
		if (datas == null || datas.isEmpty()) {
			return;
		}

		if (!items.isEmpty()) {
			removeFooter();
		}

		// The spacer is added only as the very first item and only when the head is shown.
		if (items.isEmpty() && !hideSearchHead) {
			items.add(new SpacerItem(this));
		}

		items.addAll(datas);

		int bannerIndex = -1;
		// bannerIndex is the position inside datas, not inside items, of the last
		// CategoryShowDataInfo whose search banner has type 1.
		for (int i = 0; i < datas.size(); i++) {
			Object data = datas.get(i);
			if (data instanceof CategoryShowDataInfo) {
				CategoryShowDataInfo showData = (CategoryShowDataInfo)data;
				if (showData.search_banner_info != null && showData.search_banner_info.type == 1) {
					bannerIndex = i;
				}
			}
		}

		if (!hideSearchHead) {
			if (queryItem != null) {
				headView.setKeyData(queryItem.rs_query);
				// With the head shown, rs_locate becomes Integer.MIN_VALUE, which never exceeds
				// lastRsLocate, so the query item is never inserted and its keywords appear in the
				// head instead.
				queryItem.rs_locate = Integer.MIN_VALUE;
			}else{
				headView.setKeyData(null);
			}

		}

		if (queryItem != null && queryItem.rs_locate > lastRsLocate) {
			int rsLocate = queryItem.rs_locate;
			int index = 0;
			if (hideSearchHead || rsLocate != 0) {
				// Example with the head hidden: rs_locate 3 and extraItemCount 1 give index 7. A
				// type-1 banner at page index 4 then makes it 8, since 6 >= 4, and extraItemCount
				// reaches 2 before the insert adds one more.
				index = rsLocate * 2 + extraItemCount;
				if (hideSearchHead && bannerIndex != -1 && rsLocate * 2 >= bannerIndex || !hideSearchHead && bannerIndex != -1 && rsLocate * 2 < bannerIndex) {
					index ++;
				}
				if (bannerIndex != -1) {
					extraItemCount ++;
				}

				// Past the end, index becomes size when the parities match and size - 1 otherwise.
				// For example, size 7 and index 10 give 6, and then, since size is under 10, the
				// mismatch adds one to extraItemCount and index becomes 7.
				if (index > items.size()) {
					if (index % 2 == 0 && items.size() % 2 == 0 || index % 2 != 0 && items.size() % 2 != 0) {
						index = items.size();
					}else{
						index = items.size() - 1;
					}

					if (items.size() < 10) {
						if (index % 2 == 0 && items.size() % 2 != 0 || index % 2 != 0 && items.size() % 2 == 0) {
							extraItemCount ++;
						}
						index = items.size();
					}
				}
			}

			if (index > items.size()) {
				index = index - 2;
			}
			items.add(index, queryItem);
			// Recording rs_locate here means a later page's query item must carry a larger
			// rs_locate to be inserted.
			lastRsLocate = queryItem.rs_locate;
			extraItemCount ++;
		}

		// A loading footer is added only once the list holds more than 10 items; shorter lists end
		// without one.
		if (items.size() > 10) {
			LoadMoreFooter footer = new LoadMoreFooter(this, true);
			items.add(footer);
		}
		notifyDataSetChanged();
	}

	public final void setGrouponMode(boolean isGroupon) {
		grouponMode = isGroupon;
	}

	/**
	 * Replaces any footer with one whose isLoading is false; it does nothing on an empty list.
	 */
	public final void showLoading() {
		if (!items.isEmpty()) {
			removeFooter();

			LoadMoreFooter footer = new LoadMoreFooter(this, false);
			items.add(footer);
			notifyDataSetChanged();
		}
	}

	public final void setHideSearchHead(boolean hide) {
		hideSearchHead = hide;
	}

	/**
	 * The error footer binds to a network-error view whose click calls retryListener.onRetry().
	 */
	public final void showLoadError() {
		if (!items.isEmpty()) {
			removeFooter();
			LoadMoreFooter footer = new LoadMoreFooter(this, false);
			footer.isError = true;
			items.add(footer);
			notifyDataSetChanged();
		}
	}

	@Override
	public final int getItemCount() {
		return items.size();
	}

	@Override
	public final int getItemViewType(int position) {
		int result;
		MYData item = items.get(position);
		if (item instanceof MYCategoryQueryItem) {
			result = 2;
		} else if (item instanceof SpacerItem){
			result = 0;
		} else if (item instanceof LoadMoreFooter) {
			result = 3;
		} else if (item instanceof CategoryShowDataInfo) {
			CategoryShowDataInfo info = (CategoryShowDataInfo)item;
			// A CategoryShowDataInfo of type 1 is 1, and type 2 is 4 or 5 depending on whether its
			// search banner type is 1. Any other type is 6.
			result = info.type == 1 ? 1 : info.type == 2 ? info.search_banner_info.type == 1 ? 4 : 5 : 6;
		} else if (item instanceof GrouponProductInfo) {
			result = 8;
		} else {
			// Any other MYData also gets type 1, so onBindViewHolder treats it as an
			// MYProductInfo.
			result = 1;
		}

		return result;
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		MYData mydata = items.get(position);
		int viewType = getItemViewType(position);
		// Pages are 20 positions wide, counting spacer, query and footer rows: positions 0 to 19
		// give page 1 and position 20 gives page 2.
		int page = (int)Math.ceil((position + 1) / 20.0F);
		if (viewType == 1) {
			MYProductInfo info;
			if (mydata instanceof MYProductInfo) {
				info = (MYProductInfo)mydata;
			}else{
				info = ((CategoryShowDataInfo)mydata).item_info;
			}

			OutletProductView productView = (OutletProductView) holder.itemView;
			productView.bind(info, null);

			ProductClickParam param;
			if (mydata instanceof CategoryShowDataInfo) {
				CategoryShowDataInfo showData = (CategoryShowDataInfo)mydata;
				param = new ProductClickParam(2047, position, info == null ? null : info.getId(), page, showData.is_ad, showData.type, null);
			}else{
				param = new ProductClickParam(2047, position, info == null ? null : info.getId(), page);
			}
			productView.setClickParam(param);
		}else if (viewType == 2) {
			ProductSearchKeyFlowItemView keyFlowItemView = (ProductSearchKeyFlowItemView)holder.itemView;
			keyFlowItemView.setPosition(position);
			keyFlowItemView.setKeywords(((MYCategoryQueryItem)mydata).rs_query);
		} else if (viewType == 3) {
			PullToRefreshLoadMoreView pullToRefreshLoadMoreView = (PullToRefreshLoadMoreView) holder.itemView;
			if (((LoadMoreFooter) mydata).isError) {
				pullToRefreshLoadMoreView.showLoadNetworkError();
				pullToRefreshLoadMoreView.setOnClickListener(new LoadErrorRetryListener(this));
			}else{
				pullToRefreshLoadMoreView.setLoading(((LoadMoreFooter) mydata).isLoading);
				pullToRefreshLoadMoreView.setOnClickListener(null);
			}
		} else if (viewType == 4 || viewType == 5) {
			CategorySearchBannerInfo bannerInfo = ((CategoryShowDataInfo)mydata).search_banner_info;
			CategoryBannerForListView bannerView = (CategoryBannerForListView)holder.itemView;
			// Type 5, a banner whose type is not 1, sets the display model to true.
			bannerView.setDisplayModel(viewType == 5);
			bannerView.bindBanner(bannerInfo.banner_info);

			CategoryShowDataInfo showData = (CategoryShowDataInfo)mydata;
			if (bannerInfo.banner_info != null) {
				bannerView.setClickParam(new ProductClickParam(2047, position, null, page, showData.is_ad, showData.type, bannerInfo.banner_info.url));
			}
		} else if (viewType == 6) {
			MYProductTopListInfo topListInfo = ((CategoryShowDataInfo)mydata).rank_info;
			TopListEnterItemView enterItem = (TopListEnterItemView)holder.itemView;
			enterItem.bindData(topListInfo);
			CategoryShowDataInfo showData = (CategoryShowDataInfo)mydata;
			if (topListInfo != null) {
				// The click value is rank_id when goToTopListActivity() is true, and url
				// otherwise.
				String topListValue = topListInfo.goToTopListActivity() ? topListInfo.rank_id : topListInfo.url;
				enterItem.setClickParam(new ProductClickParam(2047, position, null, page, showData.is_ad, showData.type, topListValue));
			}
		} else if (viewType == 8) {
			GrouponProductInfo info = (GrouponProductInfo) mydata;

			GrouponProductItemView grouponProductItemView = (GrouponProductItemView) holder.itemView;
			grouponProductItemView.setGrouponProductClickParam(new GrouponProductClickParam(2047, position, info.getId(), page));
			grouponProductItemView.setData(info);
		}
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view;
		if (viewType == 0) {
			// Every spacer row reuses the single headView, so setHeadView must be called before a
			// page is added with the head shown.
			view = headView;
		} else if (viewType == 2) {
			ProductSearchKeyFlowItemView itemView = new ProductSearchKeyFlowItemView(context);
			// The context must be a ProductSearchResultActivity, or this cast throws.
			itemView.setKeyClickListener((ProductSearchResultActivity)context);
			view = itemView;
		} else if (viewType == 3) {
			PullToRefreshLoadMoreView loadMoreView = new PullToRefreshLoadMoreView(context);
			view = loadMoreView;
		} else if (viewType == 4 || viewType == 5) {
            view =  new CategoryBannerForListView(context);
		} else if (viewType == 6) {
			view =  new TopListEnterItemView(context);
		} else if (viewType == 8){
			view = new GrouponProductItemView(context);
		} else {
			// Type 1 and any unmatched type use OutletProductView.
			view = new OutletProductView(context);
		}

		return new SearchViewHolder(view);
	}
}
