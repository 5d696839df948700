/*
 * A plain holder that wraps whichever view MemberMibeanGoodsAdapter creates; binding casts
 * holder.itemView back to its own type.
 */
package com.mia.miababy.module.personal.member;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class GoodsViewHolder extends RecyclerView.ViewHolder{
    public GoodsViewHolder(View itemView) {
        super(itemView);
    }
}
