/*
 * A view holder for a second-kill list item that keeps a reference to the adapter that created it.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class HomeModuleSecondKillItemHolder extends RecyclerView.ViewHolder {
    final HomeModuleSecondKillAdapter owner;

    HomeModuleSecondKillItemHolder(HomeModuleSecondKillAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;
    }
}
