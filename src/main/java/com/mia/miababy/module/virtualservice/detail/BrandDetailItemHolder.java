/*
 * Base for the row holders. The constructor stores the owning holder and then calls createView, so
 * subclasses build their views there; bindData and createView do nothing by default.
 */
package com.mia.miababy.module.virtualservice.detail;

import android.view.View;

import com.mia.miababy.model.MYData;

public abstract class BrandDetailItemHolder<T extends MYData> {
    protected View itemView;
    final ServiceBrandDetailViewHolder holder;

    public BrandDetailItemHolder(ServiceBrandDetailViewHolder serviceBrandDetailViewHolder) {
        this.holder = serviceBrandDetailViewHolder;
        createView();
    }

    void createView() {
    }

    public void bindData(T data) {}

    public View getItemView() {
        return this.itemView;
    }
}
