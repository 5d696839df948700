/*
 * Backs the top-list RecyclerView with one flat list that mixes ranked products, a recommendation
 * header with its entries, and a trailing footer row. TopListInfoCallback feeds pages in through
 * appendItems, addLoadingFooter and showLoadErrorFooter. Each of these first strips the trailing
 * footer, so the list holds at most one footer and it stays last. getItemViewType maps each
 * entry's class to a view type, and onCreateViewHolder and onBindViewHolder use that type to build
 * and fill the matching view. Tapping an error footer reaches loadMoreCallback through
 * TopListRetryListener.
 */
package com.mia.miababy.module.toplist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.mia.commons.widget.ptr.PullToRefreshLoadMoreView;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.TopListInfo;
import com.mia.miababy.model.TopListRecommendInfo;

import java.util.ArrayList;

public final class TopListAdapter extends RecyclerView.Adapter implements TopListExpandListener {

	private Context context;
	/**
	 * Read by TopListRetryListener when an error footer is tapped, which is why it is
	 * package-visible.
	 */
	TopListLoadMoreCallback loadMoreCallback;
	/**
	 * Passed unchanged to every TopListProductView this adapter creates.
	 */
	private int expandState;
	private ArrayList<MYData> items = new ArrayList<MYData>();
	/**
	 * Positions checked at bind time to tell each product view whether to draw itself expanded.
	 */
	private ArrayList<Integer> expandedPositions = new ArrayList<>();
	
	public TopListAdapter(Context context, TopListLoadMoreCallback callback, int expandState) {
		this.context = context;
		this.loadMoreCallback = callback;
		this.expandState = expandState;
	}
	
	/**
	 * The list must be non-empty, so every caller checks isEmpty first. Only a footer is removed,
	 * so a trailing product or recommendation entry survives.
	 */
	private void removeLastFooter(){
		 MYData data = this.items.get(this.items.size() - 1);
		 if((data instanceof TopListFooterItem)){
			 this.items.remove(this.items.size() - 1);
		 }
	}
	
	/**
	 * Replaces any footer with one whose loading flag is false. Binding passes that flag to
	 * setLoading(false). An empty list is left alone, so no footer appears on its own.
	 */
	public final void addLoadingFooter(){
		if(!this.items.isEmpty()){
			 this.removeLastFooter();
			 TopListFooterItem footerItem = new TopListFooterItem(this, false);
			 this.items.add(footerItem);
			 this.notifyDataSetChanged();
		}
	}
	
	/**
	 * A null or empty batch changes nothing, and an existing footer stays. For example, [A, B,
	 * footer] plus [C] becomes [A, B, C, footer(loading=true)]. A recommendation batch gets a
	 * header row in front instead and no footer after it.
	 */
	public final void appendItems(ArrayList items,boolean isRecommend) {
        if (items != null && !items.isEmpty()) {
        	if(!this.items.isEmpty()){
        		removeLastFooter();
        	}
        	if(isRecommend){
        		TopListHeaderItem headerItem = new TopListHeaderItem(this);
        		this.items.add(headerItem);
        	}
            this.items.addAll(items);
            if(!isRecommend){
            	TopListFooterItem footerItem = new TopListFooterItem(this,true);
            	this.items.add(footerItem);
            }
            this.notifyDataSetChanged();
        }
    }
	
	/**
	 * Like addLoadingFooter, except the new footer has hasError set, so it binds as a tappable
	 * network-error row.
	 */
	public final void showLoadErrorFooter() {
		if(!this.items.isEmpty()){
			 this.removeLastFooter();
			 TopListFooterItem footerItem = new TopListFooterItem(this, false);
			 footerItem.hasError = true;
			 this.items.add(footerItem);
			 this.notifyDataSetChanged();
		}

    }
	
	public final boolean hasNoItems(){
		return this.items.isEmpty();
	}

	@Override
	public final int getItemCount() {
		return this.items.size();
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}
	
    /**
     * A TopListHeaderItem, or any other unmatched entry, falls through to type 2, which is built
     * as TopListMoreTitleView. A footer is type 3.
     */
    @Override
    public final int getItemViewType(int position) {
        MYData data = this.items.get(position);
        int type = 2;
        if (data instanceof TopListRecommendInfo) {
            type = 1;
        } else if (data instanceof TopListInfo) {
            type = 0;
        } else {
            type = (data instanceof TopListFooterItem ? 3 : 2);
        }
        return type;
    }
	
	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		int type = getItemViewType(position);
        // Type 2 rows are title views with no data, so they have no branch here.
        if (type == 0) {
        	TopListProductView productView = (TopListProductView) holder.itemView;
        	productView.bindData((TopListInfo)this.items.get(position), position,expandedPositions.contains(new Integer(position)));
           
        } else if (type == 1) {
        	TopListTopEnterItemView topListEnterView = (TopListTopEnterItemView)holder.itemView;
        	topListEnterView.setRecommendInfo((TopListRecommendInfo)this.items.get(position));
        } else if(type == 3){
        	PullToRefreshLoadMoreView loadMoreView = (PullToRefreshLoadMoreView)holder.itemView;
        	// Both footer branches reset the click listener because recycled footer views may
        	// still carry the retry listener from an earlier error state.
        	if(((TopListFooterItem)this.items.get(position)).hasError){
        		loadMoreView.showLoadNetworkError();
        		 loadMoreView.setOnClickListener(new TopListRetryListener(this));
        	}else {
        		loadMoreView.setLoading(((TopListFooterItem)this.items.get(position)).loading);
        		loadMoreView.setOnClickListener(null);
        	}
        	
        }
	}
	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		TopListViewHolder holder = null;
		
		if(viewType == 0){
			// The adapter registers as the product view's expand listener, and every product view
			// shares the adapter's expandState.
			TopListProductView view = new TopListProductView(context, this.expandState);
			view.setExpandListener(this);
	    	holder = new TopListViewHolder(view);
		}else if(viewType == 1){
			TopListTopEnterItemView view = new TopListTopEnterItemView(context);
	        holder = new TopListViewHolder(view);
		}else if(viewType == 3){
			holder = new TopListViewHolder(new PullToRefreshLoadMoreView(context));
		}else {
			holder = new TopListViewHolder(new TopListMoreTitleView(context));
		}
		
		
        return holder;
	}
	
}
