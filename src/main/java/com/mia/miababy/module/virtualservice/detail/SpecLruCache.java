/*
 * Insertion-ordered map of the chosen spec option per row key, kept bounded through
 * removeEldestEntry.
 */
package com.mia.miababy.module.virtualservice.detail;

import com.mia.miababy.model.ServiceProductSpecInfo;

import java.util.LinkedHashMap;
import java.util.Map;

final class SpecLruCache extends LinkedHashMap<String, ServiceProductSpecInfo> {
    final ServiceBuyDialog dialog;
    private int maxSize = 10;

    SpecLruCache(ServiceBuyDialog dialog) {
        this.dialog = dialog;
    }

    public final void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    protected final boolean removeEldestEntry(Map.Entry<String, ServiceProductSpecInfo> eldest) {
        // Checked after each put: with maxSize 3, the third distinct put drops the eldest entry,
        // so at most two remain.
        return size() >= this.maxSize;
    }
}
