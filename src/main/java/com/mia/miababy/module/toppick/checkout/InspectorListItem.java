/*
 * A list entry that gathers all of a factory's inspectors into one MYData, so the detail adapter
 * can show them as a single row.
 */
package com.mia.miababy.module.toppick.checkout;

import com.mia.miababy.model.InspectorInfo;
import com.mia.miababy.model.MYData;

import java.util.ArrayList;

final class InspectorListItem extends MYData {
    public ArrayList<InspectorInfo> verifiedUsers;

    private final FactoryCheckoutDetailActivity activity;

    InspectorListItem(FactoryCheckoutDetailActivity activity) {
        this.activity = activity;
    }
}
