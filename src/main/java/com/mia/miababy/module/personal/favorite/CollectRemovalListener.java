/*
 * Receives an item after its cancel-collect request succeeds, so the list can drop it.
 */
package com.mia.miababy.module.personal.favorite;

import com.mia.miababy.model.MYData;

public interface CollectRemovalListener {
    void onItemRemoved(MYData item);
}
