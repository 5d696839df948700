package com.mia.miababy.module.toppick.detail.blocks;

/**
 * The name and price block: names, sale price (without the currency flag), factory name, plus
 * mark and the plus commission with its note.
 */
public final class ToppickNamePriceData extends ToppickItem {

	public String name;
	public String fullName;
	public String nameAdded;
	public String salePrice;
	public String factoryName;
	public String plusMark;
	public String commissionProportion;
	public String commissionNote;
}
