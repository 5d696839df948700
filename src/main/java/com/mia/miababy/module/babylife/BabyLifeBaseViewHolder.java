/*
 * Base holder for every row in this list; it keeps the owning adapter, and its bind does nothing
 * unless a subclass overrides it.
 */
package com.mia.miababy.module.babylife;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mia.miababy.model.MYData;

public class BabyLifeBaseViewHolder extends RecyclerView.ViewHolder {
    final BabyLifeAdapter adapter;

    public BabyLifeBaseViewHolder(BabyLifeAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;
    }

    public void bind(MYData data){
        ;
    }
}
