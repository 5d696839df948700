/*
 * Holds the cart totals sent by the server: mibean, red packet and coupon offsets, tax, freight,
 * subtotal, amount to pay and amount saved, plus rule texts and group-buy prompts. Its getters
 * unbox the nullable prices with a default.
 */
package com.mia.miababy.model;

public class MYCartTotal extends MYData {
	private static final long serialVersionUID = -3723426553473063898L;
	public int mibean;//米豆数，0--未使用，>0--使用数量
	public String mibean_text;//米豆抵扣文案
	public Double total_redbag_price;//红包金额，返回0,或者null，表示不可用
	public String redbag_text;
	public String redbag_id;//红包id，不可用时返回null
	public Double total_coupon_price;//优惠券金额，返回0,或者null，表示不可用
	public String coupon_text;
	public String coupon_code;//优惠券confirm时jsoncode
	public int quantity;
	public Double taxes_price;//关税
	public Double freight_price;//运费
	public Double sale_price;//小计
	public Double pay_price;//总计
	public String tax_spec;//关税规则
	public String freight_spec;//运费
	public Double reduce_price;//总节省金额
	public String faq_url;
	public String tax_field_name;
	public String coupon_spec;//优惠券不可用规则
	public String redbag_spec;//红包不可用规则
	public int settlement_mode;//使用红包的时间标志 1 0
	public boolean redbag_use_flag;
	public boolean coupon_refresh;
	public boolean redbag_refresh;
	public String dutyfree_msg;//关税免费前段文案
	public String free_ship_flag;
	public String free_tax_flag;
	public MYBannerInfo groupon_note;// 拼团帮用户选择组团时提示信息弹框，只有选择使用拼团时才返回
	public String groupon_title;// 拼团和独立购买的可选标题
	public String groupon_button;// 拼团和独立购买的可选按钮文案
	public String notice;

	public double getFreightPrice(){
		// In these getters, a null freight, pay or reduce price reads as 0.
		return this.freight_price !=null ? this.freight_price : 0;
	}
	
	public double getPayPrice(){
		return this.pay_price !=null ? this.pay_price : 0;
	}
	
	public double getReducePrice(){
		return this.reduce_price !=null ? this.reduce_price : 0;
	}
	
	public double getTax() {
		// A null tax reads as -1 rather than 0, so a missing tax can be told apart from a tax of
		// zero.
		return this.taxes_price != null ? this.taxes_price : -1;
	}
}
