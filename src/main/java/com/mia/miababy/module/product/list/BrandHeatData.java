/*
 * Carries the heat text that OutletRemainTimeView shows for a brand.
 */
package com.mia.miababy.module.product.list;

import com.mia.miababy.model.MYData;

public final class BrandHeatData extends MYData {
    public String heatText;
}
