/*
 * Receives the brand a BrandButton click picked, or null when it was cleared.
 */
package com.mia.miababy.module.sns.search;

public interface BrandCheckListener {
    void onBrandChecked(BrandItem item);
}
