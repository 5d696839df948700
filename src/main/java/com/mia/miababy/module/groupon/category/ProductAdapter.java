/*
 * Turns the fragment's product list into rows of two. Row i gets products 2i and 2i+1, with a null
 * second slot when the count is odd. Each product also gets its own click-tracking params.
 */
package com.mia.miababy.module.groupon.category;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.model.GrouponProductClickParam;
import com.mia.miababy.model.GrouponProductInfo;

final class ProductAdapter extends BaseAdapter {

    final GrouponCategoryFragment fragment;

    ProductAdapter(GrouponCategoryFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        int size = (this.fragment.products == null)? 0 : this.fragment.products.size();
        if (size > 0) {
            // Rows round up: 5 products give (5+1)/2 = 3 rows, and the last row holds one product.
            return (size + 1) / 2;
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled row view is reused and only given new data.
        if (view == null) {
            view = new GrouponDoubleProductView(this.fragment.getContext());
        }

        GrouponDoubleProductView productView = (GrouponDoubleProductView) view;
        int size = this.fragment.products.size();

        int initPosition = i * 2;
        int lastPosition = initPosition + 1;

        // Position 2i always exists because i is below the rounded-up row count.
        GrouponProductInfo first = this.fragment.products.get(initPosition);
        GrouponProductInfo next = lastPosition >= size ? null : this.fragment.products.get(lastPosition);
        productView.setData(first, next);

        // For a first-level category the id goes in the first id slot, otherwise in the second.
        // The page number is position/20 + 1, so position 41 gives 41/20 + 1 = 3.
        GrouponProductClickParam firstClickParam = new GrouponProductClickParam(
                2134, this.fragment.isFirstCategory ? this.fragment.categoryId : null,
                this.fragment.isFirstCategory ? null : this.fragment.categoryId,
                null, first.id, first.sku, initPosition/20 + 1, initPosition);
        // A missing second product gets no params.
        GrouponProductClickParam secondClickParam = next == null ? null : new GrouponProductClickParam(
                2134, this.fragment.isFirstCategory ? this.fragment.categoryId : null,
                this.fragment.isFirstCategory ? null : this.fragment.categoryId,
                null, next.id, next.sku, lastPosition/20 + 1, lastPosition);
        productView.bindClickParams(firstClickParam, secondClickParam);

        return view;
    }
}
