/*
 * Buy-info entries for the buy-info block, taken as-is from the product detail.
 */
package com.mia.miababy.module.toppick.detail.blocks;

import com.mia.miababy.model.MYProductDetailBuyInfo;

import java.util.ArrayList;

public final class ToppickBuyInfoData extends ToppickItem {

	public ArrayList<MYProductDetailBuyInfo> buyInfos;
}
