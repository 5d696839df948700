/*
 * Groupon fields copied from the sale info's groupon info; the block exists only when that info
 * does, and it then replaces second kill.
 */
package com.mia.miababy.module.toppick.detail.blocks;

import com.mia.miababy.model.MYProductMark;

import java.util.ArrayList;

public final class ToppickGrouponData extends ToppickItem {

	public String priceTag;

	public ArrayList<MYProductMark> signLists;

	public long endTime;

	public String totalPerson;

	public String soldText;

	public String notice;
}
