/*
 * Holds a product suite with its name, prices and item list, and computes the suite's original
 * price from the items' own sale prices and quantities rather than from the market price.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.utils.NumberFormatUtils;

import java.util.ArrayList;

public class MYSpuInfo extends MYData {

	private static final long serialVersionUID = 1L;
	
	public static enum SuiteStyle {
    	Big,  // 大图显示
		Small, // 小图显示
    	Suite;// 套装
    	
    	public final boolean showTitle() {
    		return this == Big;
    	}
    	
    	/**
    	 * Both Big and Suite count as big style, while only Big shows the title.
    	 */
    	public final boolean isBigStyle() {
    		return this != Small;
    	}
    	
    	public final boolean isSuiteStyle() {
    		return this == Suite;
    	}
    }
	
	public String name;
	public double sale_price;
	public double market_price;
	
	@SerializedName("item_lists")
	public ArrayList<MYProductInfo> items;
	
	public String getSalePrice() {
		return NumberFormatUtils.format(sale_price);
	}
	
	public String getMarketPrice() {
		return NumberFormatUtils.format(market_price);
	}
	
	/**
	 * 计算出商品详情里的套装的原价，是按商品销售价算出来的，跟现在市场价无关(比如10-2-3，组套只能查到8-2-3，那这个地方原价就是8*2+3)
	 * @return
	 */
	public String getSuitOriginalPrice() {
	    // A null list gives "0"; otherwise each item adds sale_price times quantity, so items at 8
	    // x2 and 3 x1 sum to 19 before formatting.
	    if(items == null) {
	        return "0";
	    }
	    double value = 0;
	    for(MYProductInfo item : items) {
	        value += item.sale_price * item.quantity;
	    }
	    return NumberFormatUtils.format(value);
	}
}
