/*
 * Applies one page of free products to the activity's shared list, appends an empty or end-of-list
 * marker, and advances the page counter. When few rows are shown and more may exist, it requests
 * the next page itself.
 */
package com.mia.miababy.module.groupon.free;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.GrouponFreeProductListDTO;
import com.mia.miababy.utils.AppUtils;

final class ProductListCallback extends ApiCallback<GrouponFreeProductListDTO> {
	final FreeProductListActivity activity;
	final int page;

	ProductListCallback(FreeProductListActivity activity, int page) {
		this.activity = activity;
		this.page = page;
	}

	@Override
	protected boolean shouldShowError() {
		return true;
	}

	@Override
	public void onStart() {
		super.onStart();
		activity.recyclerView.onRefreshComplete();
		activity.loading = false;
	}

	@Override
	public void onData(GrouponFreeProductListDTO dto) {
		super.onData(dto);
		activity.loadingView.showContent();

		// A missing or empty page means no more pages; if that happens on page 1, the list is left
		// empty and gets the empty marker instead.
		activity.noMore = dto.content == null || dto.content.my_groupon_item_list == null || dto.content.my_groupon_item_list.isEmpty();
		if (page == 1) {
			activity.products.clear();
		}

		if (dto.content != null && dto.content.my_groupon_item_list != null) {
			AppUtils.mergeById(activity.products, dto.content.my_groupon_item_list);
		}

		if (activity.products.isEmpty()) {
			activity.products.add(new FreeListItem(activity, FreeListItem.TYPE_EMPTY));
		} else if (activity.noMore) {
			activity.products.add(new FreeListItem(activity, FreeListItem.TYPE_NO_MORE));
		}
		activity.adapter.notifyDataSetChanged();

		activity.page = page + 1;
		// For example, a first page of 4 items gives 4 rows, which is at most 6, so page 2 is
		// requested at once; a marker row can only be present when noMore already stops the chain.
		if (activity.products.size() <= 6 && !activity.noMore) {
			activity.loadProductPage(activity.page);
		}
	}
}
