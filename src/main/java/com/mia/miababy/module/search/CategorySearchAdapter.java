/*
 * Feeds a RecyclerView with subject cards and, at the end, an optional footer row that shows
 * either loading or a retry error. Callers append pages through appendSubjects and replace the
 * footer through addLoadMoreFooter or addErrorFooter. Each of these first drops a trailing
 * SearchOptionData, so the list keeps one footer at its end. getItemViewType separates subject
 * rows from footer rows, and onBindViewHolder reads the footer's visible and checked flags to
 * choose between the error display and the loading display.
 */
package com.mia.miababy.module.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.ViewGroup;

import com.mia.commons.widget.ptr.PullToRefreshLoadMoreView;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYSubject;

import java.util.ArrayList;

public final class CategorySearchAdapter extends RecyclerView.Adapter {
    /**
     * Mixed list of MYSubject rows and SearchOptionData footers, kept in display order.
     */
    private ArrayList<MYData> items  = new ArrayList();
    private Context context;
    public static  int TYPE_ITEM = 0;
    public static int TYPE_LOAD_MORE = 1;
    CategorySearchMiYaFragment fragment;

    public CategorySearchAdapter(Context context,CategorySearchMiYaFragment fragment) {
        this.context = context;
        this.fragment =fragment;
    }

    /**
     * Callers check for a non-empty list first, because get(size - 1) on an empty list throws; a
     * tail that is not a footer is left in place.
     */
    private void removeLoadMoreFooter() {
       if(this.items.get(this.items.size() - 1) instanceof SearchOptionData){
           this.items.remove(this.items.size() - 1);
       }
    }

    public final  void appendSubjects(ArrayList<MYSubject> subjects) {
        if (subjects != null && !subjects.isEmpty()) {
            if (!items.isEmpty()) {
                this.removeLoadMoreFooter();
            }
            this.items.addAll(subjects);
            // A footer is added only once the list passes ten entries. For example, 8 subjects
            // plus 5 new ones give 13, so a footer becomes entry 14, while a first page of 6 gets
            // no footer.
            if (this.items.size() > 10) {
                this.items.add(new SearchOptionData(this, true));
            }
            this.notifyDataSetChanged();
        }
    }

    public final boolean isEmpty() {
        return this.items.isEmpty();
    }


    public final void clear() {
        items.clear();
    }

    public final void addLoadMoreFooter() {
        if (!items.isEmpty()) {
            this.removeLoadMoreFooter();
            items.add(new SearchOptionData(this, false));
            notifyDataSetChanged();
        }
    }


    public final void addErrorFooter() {
        if (!items.isEmpty()){
            this.removeLoadMoreFooter();
            // The error footer is an ordinary footer with visible set, which onBindViewHolder
            // turns into the network-error view with a retry click.
            SearchOptionData errorFooter = new SearchOptionData(this, false);
            errorFooter.visible = true;
            this.items.add(errorFooter);
            notifyDataSetChanged();
        }
    }



    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Anything that is not a MYSubject, which means every footer, maps to TYPE_LOAD_MORE.
        return this.items.get(position) instanceof MYSubject ? TYPE_ITEM : TYPE_LOAD_MORE;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MYData data = items.get(position);
        int type = this.getItemViewType(position);

        if(type == TYPE_ITEM) {
            CategoryMiYaItemView view = (CategoryMiYaItemView) holder.itemView;
            view.setSubject((MYSubject) data);
        }else{
            PullToRefreshLoadMoreView loadMoreView = (PullToRefreshLoadMoreView) holder.itemView;
            // visible marks the error footer. Otherwise checked drives the loading state, and the
            // click listener is cleared so a recycled error view stops retrying.
            if(((SearchOptionData) data).visible) {
                loadMoreView.showLoadNetworkError();
                loadMoreView.setOnClickListener(new SearchRetryClickListener(this));
            }else{
                loadMoreView.setLoading(((SearchOptionData) data).checked);
                loadMoreView.setOnClickListener(null);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if(viewType == TYPE_ITEM) {
            holder = new SearchViewHolder(new CategoryMiYaItemView(context));
        }else{
            PullToRefreshLoadMoreView view = new PullToRefreshLoadMoreView(context);
            // Full-span params make the footer stretch across every staggered-grid column instead
            // of sitting in one.
            StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,RecyclerView.LayoutParams.WRAP_CONTENT);
            layoutParams.setFullSpan(true);
            view.setLayoutParams(layoutParams);
            holder = new SearchViewHolder(view);
        }
        return holder;
    }
}
