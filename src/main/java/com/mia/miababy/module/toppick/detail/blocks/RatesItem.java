/*
 * Review data for the rates block, taken from product info and tag infos; built only when
 * rateCount is above zero.
 */
package com.mia.miababy.module.toppick.detail.blocks;

import com.mia.miababy.model.MYProductRate;
import com.mia.miababy.model.MYTagInfo;

import java.util.ArrayList;

public final class RatesItem extends ToppickItem {

	public int rateCount;
	public ArrayList<MYProductRate> rates;

	public String productId;
	public String feedbackRate;
	public ArrayList<MYTagInfo> tagInfos;
	public String skipUrl;
}
