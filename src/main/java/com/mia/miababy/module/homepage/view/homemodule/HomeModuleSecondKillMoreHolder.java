/*
 * A view holder for the see-more entry that keeps a reference to the adapter that created it.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class HomeModuleSecondKillMoreHolder extends RecyclerView.ViewHolder {
    final HomeModuleSecondKillAdapter owner;

    HomeModuleSecondKillMoreHolder(HomeModuleSecondKillAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;
    }
}
