/*
 * Receives the list on each scroll, as forwarded by ReputationScrollListener.
 */
package com.mia.miababy.module.sns.cchappy;

import android.support.v7.widget.RecyclerView;

public interface RecyclerScrollListener {
    void onListScrolled(RecyclerView recyclerView);
}
