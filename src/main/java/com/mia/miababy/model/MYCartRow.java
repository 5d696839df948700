/*
 * Describes one cart line item as the server sends it: product, price, stock, quantity, selection,
 * gift and free-shipping state, promotions and countdown data. Its checks turn nullable or integer
 * flags into booleans and treat null as false.
 */
package com.mia.miababy.model;

import android.text.TextUtils;

import java.util.ArrayList;

public class MYCartRow extends MYData {
	private static final long serialVersionUID = -3195638138788986877L;
	public String item_id;
	public int cart_item_type;
	public String item_name;
	public String item_pic;
	public String item_size;	// 是否单一尺码，SINGLE表示单一尺码，产品有需求区分单一尺码和无尺码的情况，改变展示
	public String spec_show;	// 显示文案
	public double item_sale_price;// 商品总价
	public String storeID;	// 门店ID 为 0，为线上 
	public String tax_name; //商品保税名
	public Double taxes_price; //商品关税
	public Integer item_stock;
	public Integer item_quantity;
	public String warehouse_name;
	public Integer is_select;//0，1是否选中
	public ArrayList<MYItemMessageInfo> item_message;// 商品运送服务信息
	public int is_gift;//1表示正在赠送的赠品，商品是否为赠品
	public int gift_status;//1表示赠品满足条件，可赠送， 2为已达赠送上限
	public String gift_url;//领赠品链接
	public String gift_sign;//赠品标记
	public int is_free; //1：包邮
	public int free_status;//1表示满足包邮条件，2表示需要凑单 
	public String free_replace_url; //凑单链接
	public String free_message;//前提免运费
	public String gift_message_prefix;//赠品前提前缀
	public String gift_message;//赠品前提，执行逻辑与凑单是包邮类似
	/**
	 * Transient, so Java serialization and MYData.updateWith both skip it.
	 */
	public transient MYPromotion belong_promotion;//所属活动
	public ArrayList<MYPromotion> promotion_lists;
	public Integer is_spu;
	public CartMeBeanInfo mibean;
	public int remain_time;
	public int is_seckill;
	/**
	 * Also transient and skipped in the same way. It starts as false.
	 */
	public transient boolean isInvalidProduct = false;
	public long endCountDownTime;//秒杀失效倒计时，不落地，需要动态生成
	//跨境出单 预清关 cartlist增加显示项
	public String pre_item_flag;
	// 相似按钮
	public int is_similar;

	public String limit_words; // 限购文案
	
	public boolean isLastInvalid; //标识是否为最后一个无货商品的Bean,方便后面等有货和无货商品列表合并时，添加空行
	
	//进入购物车时的位置
	public int position;

	/**
	 * 是否有提示信息
	 */
	public boolean hasProductMessage(){
		if(this.item_message != null && this.item_message.size()>0){
			return true;
		}
		return false;
	}
	
	/**
	 * 是否有商品尺码不是单一尺码或者有规格显示文案的
	 */
	public boolean hasProductSize(){
		boolean result = false;
		// True when item_size is set and is not SINGLE in any letter case, or when spec_show is
		// non-empty. For example, item_size "single" with an empty spec_show gives false.
		if((!TextUtils.isEmpty(this.item_size) && !this.item_size.equalsIgnoreCase("SINGLE")) 
				|| !TextUtils.isEmpty(this.spec_show)){
			result = true;
		}
		return result;
	}
	
	/**
	 * 是否需要计算商品关税
	 */
	public boolean hasProductTax() {
		// A null tax, or one of 0 or less, means there is no tax to show.
		return this.taxes_price != null && this.taxes_price > 0;
	}
	
	/**
	 * 是否选中
	 */
	public boolean isSelected(){
		// Only 1 counts as selected. Null or any other value gives false.
		if(this.is_select != null && this.is_select == 1){
			return true;
		}
		return false;
	}
	
	/**
	 * 是否显示找相似按钮
	 */
	public boolean showFindSimilar(){
		return this.is_similar == 1;
	}
}
