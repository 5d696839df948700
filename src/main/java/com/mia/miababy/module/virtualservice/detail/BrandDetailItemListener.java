/*
 * Callback through which a service row asks to expand or collapse its branch shop list.
 */
package com.mia.miababy.module.virtualservice.detail;

public interface BrandDetailItemListener {
    void onSubShopToggle(int position, VirtualServiceBrandItem brandDetailItem);
}
