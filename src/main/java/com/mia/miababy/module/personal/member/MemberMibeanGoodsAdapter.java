/*
 * Backs the exchange-goods list with one ordered list of header, goods and footer items, and picks
 * each view type from the item's class. Goods pages arrive through addGoods, and the caller then
 * marks the end of the list or an error with addEndFooter or addErrorFooter. Every add first
 * strips a trailing LoadMoreItem, so the list holds at most one footer, and only at its end.
 * Tapping an error footer calls the OnRetryListener given at construction.
 */
package com.mia.miababy.module.personal.member;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.mia.commons.widget.ptr.PullToRefreshLoadMoreView;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MibeanExchangeGoods;

import java.util.ArrayList;

public final class MemberMibeanGoodsAdapter extends RecyclerView.Adapter{

    public static int TYPE_TOP = 0;
    public static int TYPE_ITEM = 1;
    public static int TYPE_FOOTER = 2;
    private Context context;
    OnRetryListener listener;

    private ArrayList<MYData> items = new ArrayList<>();

    public MemberMibeanGoodsAdapter(Context context, OnRetryListener retryListener) {
        this.context = context;
        this.listener = retryListener;
    }

    /**
     * Does not notify; the view refreshes on the next add call or when the caller notifies.
     */
    public final void clear() {
        this.items.clear();
    }

    /**
     * A null or empty page changes nothing, not even the footer.
     */
    public final void addGoods(ArrayList<MibeanExchangeGoods> goodses) {
        if (goodses == null || goodses.isEmpty()) {
            return;
        }

        this.removeFooter();
        this.items.addAll(goodses);
        // The size counts every item, the header included. Example: a first page of 10 goods gets
        // no footer; a second page of 5 brings the list to 15 and appends a loading footer.
        if (this.items.size() > 10) {
            this.items.add(new LoadMoreItem(this , true));
        }

        this.notifyDataSetChanged();
    }

    public final void addEndFooter() {
        // On an empty list no footer is added, so a footer never stands alone.
        if (!this.items.isEmpty()) {
            this.removeFooter();
            this.items.add(new LoadMoreItem(this ,false));
            this.notifyDataSetChanged();
        }
    }

    public final void addErrorFooter() {
        if (!this.items.isEmpty()) {
            this.removeFooter();
            LoadMoreItem loadMoreItem = new LoadMoreItem(this ,false);
            loadMoreItem.error = true;
            this.items.add(loadMoreItem);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Only a trailing LoadMoreItem is removed; a goods item at the end stays.
     */
    private void removeFooter() {
        if (this.items.size() > 0) {
            MYData data = this.items.get(this.items.size() -1);
            if (data instanceof LoadMoreItem) {
                this.items.remove(this.items.size() -1);
            }
        }
    }

    public final boolean isEmpty() {
        return this.items.size() <= 0;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        MYData data = this.items.get(position);
        // Any item that is neither header nor goods is treated as a footer, and it is cast to
        // LoadMoreItem when bound.
        return data instanceof MemberBeanHeaderInfo ? TYPE_TOP : data instanceof MibeanExchangeGoods ? TYPE_ITEM : TYPE_FOOTER;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MYData item = this.items.get(position);
        int viewType = this.getItemViewType(position);
        if (viewType == TYPE_TOP) {
            ((MemberMibeanGoodTopView) holder.itemView).bind((MemberBeanHeaderInfo) item);
        } else if (viewType == TYPE_ITEM) {
            ((MemberMibeanGoodItemView) holder.itemView).bindGoods((MibeanExchangeGoods) item);
        } else {
            PullToRefreshLoadMoreView footerView = (PullToRefreshLoadMoreView) holder.itemView;
            LoadMoreItem loadMoreItem = (LoadMoreItem) item;
            // The error footer gets a RetryClickListener, and other footers have their listener
            // cleared, because a holder can be recycled between the two states.
            if (loadMoreItem.error) {
                footerView.showLoadNetworkError();
                footerView.setOnClickListener(new RetryClickListener(this));
            } else {
                footerView.setLoading(loadMoreItem.loading);
                footerView.setOnClickListener(null);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TOP) {
            return new GoodsViewHolder(new MemberMibeanGoodTopView(context));
        } else if (viewType ==  TYPE_ITEM) {
            return new GoodsViewHolder(new MemberMibeanGoodItemView(context));
        } else {
            return new GoodsViewHolder(new PullToRefreshLoadMoreView(context));
        }
    }

}
