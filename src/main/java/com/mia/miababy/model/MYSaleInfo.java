/*
 * Holds the sale data of a product and formats it for display: the sale and mibean exchange
 * prices, the top-pick and store flags, the buy button's checkout mode, and the plus member
 * commission, whose proportion arrives encoded and is decoded on read.
 */
package com.mia.miababy.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.mia.commons.ui.ResourceUtils;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.NumberFormatUtils;
import com.mia.miababy.utils.SecurityUtils;

public class MYSaleInfo extends MYData {

    public int status;
    public int pick_status; //1表示属于top选
    public int is_show_store;

    public String limit_stock;
    public float sale_price;
    public String exchange_price; //单独购
    public String exchange_mibean; //暖心豆
    public String market_price;
    public String store_id;

    public ProductBuyButtonInfo button_info;
    public PlusCommissionInfo plus_extend_info;
    
    /** 
    * @ClassName: PlusCommissionInfo 
    * @Description: plus会员佣金
    * 
    */
    public class PlusCommissionInfo{
    	/**
    	 * The JSON key extend_f carries the encoded proportion that getCommissionProportion
    	 * decodes.
    	 */
    	@SerializedName("extend_f")
    	public String commission_proportion;  //加密的商品佣金比例
    	public String commission_note;  //plus会员佣金提示
    }
    
    public boolean isShowStoreInfo(){
        return this.is_show_store == 1;
    }
    
    /**
	 * 获取米豆兑换的价格文案
	 * @return
	 */
	public String getMiBeanBuyProductPrice(){
        String priceText;
        // priceText always starts with the yuan sign here, and the mibean part is appended after
        // it when exchange_mibean is non-empty, so an exchange_mibean of "100" yields the
        // formatted price, then " + 100", then the mibean string resource.
        priceText = "¥".concat(NumberFormatUtils.formatString(exchange_price));
		if(!TextUtils.isEmpty(this.exchange_mibean)){
			if(TextUtils.isEmpty(priceText)){
				priceText = this.exchange_mibean + ResourceUtils.getString(R.string.mibean); // mibean
			}else{
				priceText = priceText.concat(" + " + this.exchange_mibean + ResourceUtils.getString(R.string.mibean)); // mibean
			}
		}
		
		return priceText;
	}
	
	public String getSalePrice() {
		return NumberFormatUtils.format(sale_price);
	}

	public boolean isToppick() {
	    // Any non-zero pick_status counts as a top pick, not only 1.
	    return this.pick_status != 0;
	}

	public boolean isDirectCheckout() {
        return this.button_info != null && this.button_info.type == 2;
    }
	
	/**
	    * 页面描述：获取plus佣金
	    * @return
	    */
	    public String getCommissionProportion(){
	    	// Without plus info this returns an empty string instead of decoding.
	    	if(this.plus_extend_info == null){
	    		return "";
	    	}else{
	    		return SecurityUtils.decodeWithPrefix(this.plus_extend_info.commission_proportion);
	    	}
	    }
	    
	    public String getCommissionNote(){
	    	if(this.plus_extend_info == null){
	    		return "";
	    	}else{
	    		return this.plus_extend_info.commission_note;
	    	}
	    }
}
