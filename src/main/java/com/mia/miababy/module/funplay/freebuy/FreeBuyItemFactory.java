/*
 * Builds list rows for free-buy rounds. It reuses a recycled FreeBuyItemView when the list offers
 * one, otherwise creates a new one, then binds the round and the top-spacer flag.
 */
package com.mia.miababy.module.funplay.freebuy;

import android.view.View;
import android.view.ViewGroup;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYFreeBuy;
import com.mia.miababy.module.base.ItemDelegate;

final class FreeBuyItemFactory extends ItemDelegate {

    @Override
    public final View getView(MYData data, int position, boolean hasTop, boolean hasBottom, View convertView, ViewGroup parent) {
        if(convertView == null) {
            convertView = new FreeBuyItemView(parent.getContext());
        }

        // The cast assumes every recycled view passed here was made by this factory.
        FreeBuyItemView itemView = (FreeBuyItemView) convertView;
        itemView.setTopVisible(hasTop);
        itemView.setData((MYFreeBuy) data);
        return itemView;
    }
}
