/*
 * RecyclerView adapter that lays a fragment's product list out two per row using
 * GrouponDoubleProductView, or shows a full-height empty-state text. It reads the list, tab id,
 * host activity and refresh view directly from the owning GrouponDetailProductListFragment and
 * holds no data of its own. Binding builds one click parameter per product, carrying its list
 * index and a page number derived from that index.
 */
package com.mia.miababy.module.groupon.detail;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.GrouponProductClickParam;
import com.mia.miababy.model.GrouponProductInfo;
import com.mia.miababy.module.groupon.category.GrouponDoubleProductView;

final class ProductListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int productType = 0;
    private final int emptyType = 1;

    final GrouponDetailProductListFragment fragment;

    ProductListAdapter(final GrouponDetailProductListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    // Each row shows two products side by side
    @Override
    public final int getItemCount() {
        // Rounds up so an odd count gets a last row with one product: 5 products give (5 + 1) / 2
        // = 3 rows, and an empty list gives 0.
        return (fragment.products.size() + 1) / 2;
    }

    @Override
    public final int getItemViewType(final int position) {
        // The type comes from the class of the list element at this position: a GrouponProductInfo
        // gives the product row, and any other element gives the empty-state row.
        if (fragment.products.get(position) instanceof GrouponProductInfo) {
            return this.productType;
        } else {
            return this.emptyType;
        }
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case productType: {
                // Row n covers list indices 2n and 2n + 1; row 2, for example, shows elements 4
                // and 5.
                final int index1 = position * 2;
                final int index2 = index1 + 1;
                final GrouponDoubleProductView itemView = (GrouponDoubleProductView) holder.itemView;
                final GrouponProductInfo item1 = (GrouponProductInfo) fragment.products.get(index1);
                // With an odd count the last row has no second element, so item2 and its click
                // parameter stay null.
                final GrouponProductInfo item2 = index2 < fragment.products.size() ? (GrouponProductInfo) fragment.products.get(index2) : null;
                itemView.setData(item1, item2);

                // The page number counts 20 items per page: index 39 gives 39 / 20 + 1 = 2, and
                // index 40 gives 3.
                final GrouponProductClickParam clickParam1 = new GrouponProductClickParam(2134, fragment.tabId, null, null, item1.id, item1.sku, index1 / 20 + 1, index1);
                final GrouponProductClickParam clickParam2 = item2 == null ? null : new GrouponProductClickParam(2134, fragment.tabId, null, null, item2.id, item2.sku, index2 / 20 + 1, index2);
                itemView.bindClickParams(clickParam1, clickParam2);
                break;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        switch (viewType) {
            case productType: {
                final View v = new GrouponDoubleProductView(fragment.getActivity());
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ProductViewHolder(this, v);
            }
            case emptyType: {
                // The refresh view's measured height makes the message fill the visible list area;
                // it is 0 if that view has not been measured yet.
                final int height =  fragment.refreshView.getMeasuredHeight();
                final FrameLayout v = new FrameLayout(fragment.getActivity());
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                final TextView textView = new TextView(fragment.getActivity());
                v.addView(textView);
                textView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                textView.setGravity(Gravity.CENTER);
                textView.setText(R.string.groupon_home_empty);
                return new EmptyViewHolder(this, v);
            }
        }
        return null;
    }
}
