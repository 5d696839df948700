/*
 * Renders FreeProductListActivity.products below a fixed header row, so adapter position p maps to
 * products index p - 1. Each entry is either a GrouponProductInfo, shown as a FreeProductItemView,
 * or a FreeListItem marker, shown as an empty placeholder or a load-more view. The header view is
 * owned by the activity and reused here rather than inflated.
 */
package com.mia.miababy.module.groupon.free;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.widget.ptr.PullToRefreshLoadMoreView;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.GrouponProductInfo;
import com.mia.miababy.model.MYData;

final class FreeProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	final FreeProductListActivity activity;
	private final int TYPE_PRODUCT = 0;
	private final int TYPE_EMPTY = 1;
	private final int TYPE_LOAD_MORE = 2;
	private final int TYPE_HEADER = 3;

	FreeProductAdapter(FreeProductListActivity activity) {
		super();
		this.activity = activity;
	}

	private static void fillWidth(View view) {
		view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
	}

	@Override
	public int getItemCount() {
		// The extra 1 is the header, so with an empty products list only the header row exists.
		return activity.products.size() + 1;
	}

	@Override
	public int getItemViewType(int position) {
		if (position == 0) {
			return TYPE_HEADER;
		}
		MYData data = activity.products.get(position - 1);
		if (data instanceof GrouponProductInfo) {
			return TYPE_PRODUCT;
		}
        // Anything that is not a product is cast to FreeListItem; any other MYData subtype would
        // throw ClassCastException here.
        FreeListItem item = (FreeListItem)data;
		// TYPE_NO_MORE and any other marker type both map to the load-more row.
		return item.type == FreeListItem.TYPE_EMPTY ? TYPE_EMPTY : TYPE_LOAD_MORE;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		switch (getItemViewType(position)){
			case TYPE_PRODUCT:
			    FreeProductItemView productItemView = (FreeProductItemView) viewHolder.itemView;
			    GrouponProductInfo product = (GrouponProductInfo) activity.products.get(position - 1);
			    productItemView.bind(product);
			    break;
			// Marker and header rows carry no per-position data, so nothing is bound for them.
			case TYPE_LOAD_MORE:
			    break;
			case TYPE_EMPTY:
				break;
			case TYPE_HEADER:
				break;
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		switch (viewType) {
			case TYPE_EMPTY: {
				// The placeholder text takes the recycler's measured height so that it fills the
				// visible area; if the list has not been measured yet, that height is 0.
				int height = activity.recyclerView.getMeasuredHeight();
				FrameLayout view = new FrameLayout(activity);
				view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));

				TextView textView = new TextView(activity);
				view.addView(textView);
				textView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
				textView.setGravity(Gravity.CENTER);
				textView.setText(R.string.groupon_home_empty);

				return new EmptyHolder(this, view);
			}
			case TYPE_LOAD_MORE:
				PullToRefreshLoadMoreView loadMoreView = new PullToRefreshLoadMoreView(activity);
				fillWidth(loadMoreView);
				loadMoreView.loadMoreComplete();
				return new LoadMoreHolder(this, loadMoreView);
			case TYPE_PRODUCT:
				FreeProductItemView productItemView = new FreeProductItemView(activity);
				fillWidth(productItemView);
				return new ProductHolder(this, productItemView);
			case TYPE_HEADER:
				fillWidth(activity.headerView);
				return new HeaderHolder(this, activity.headerView);
			default:
				return null;
		}
	}
}
