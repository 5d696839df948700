/*
 * Holds the MibeanExchangeGoods entries read from exchange_item_list.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MibeanExchangeGoods;

import java.util.ArrayList;

public class MemberExchangeGoodsDto$Content
{
	public ArrayList<MibeanExchangeGoods> exchange_item_list;

	public MemberExchangeGoodsDto$Content()
	{
	}
}
