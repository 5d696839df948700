/*
 * Marker entry put first in dataList so that DiscoveryAdapter draws the activity's banner view
 * there.
 */
package com.mia.miababy.module.plus.material;

import com.mia.miababy.model.MYData;

final class DiscoveryHeaderItem extends MYData {
    final PlusMaterialDiscoveryActivity activity;

    DiscoveryHeaderItem(PlusMaterialDiscoveryActivity activity) {
        super();
        this.activity = activity;
    }
}
