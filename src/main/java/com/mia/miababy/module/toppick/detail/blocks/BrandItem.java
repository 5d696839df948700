/*
 * Brand extend info for the brand block, built only when a brand is given.
 */
package com.mia.miababy.module.toppick.detail.blocks;

import com.mia.miababy.model.MYProductDetailBrandExtendInfo;

public final class BrandItem extends ToppickItem {

	public MYProductDetailBrandExtendInfo brandExtendInfo;
}
