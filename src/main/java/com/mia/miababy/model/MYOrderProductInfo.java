/*
 * Describes one product line of an order, read from JSON. Its helpers turn string flags and boxed
 * Integer and Double fields into booleans and safe values through null checks (isGift, isSPU,
 * getQuantity, hasTax). The nested comparator orders products by their gift flag.
 * refundChooseCount and isShowPrice are local state that start at 1 and true.
 */
package com.mia.miababy.model;

import android.text.TextUtils;

import java.util.Comparator;

public class MYOrderProductInfo extends OrderListbaseInfo {

    private static final long serialVersionUID = 3646577893025109502L;
	public String item_id; //  商品Id
	public String pic; // 商品的图片地址
	public String sale_price; // 商品的售卖价格
	public Integer quantity; // 商品的数量
	public String name; // 商品的名称
	
	public String return_flag; // 1 可退货 0不可退货
	public String order_item_id; // 订单的商品Id
	public String size; // 商品的尺寸
    public String spec_show; // cite商品尺寸

    public String bean_issue; //  退货时是否有美豆返还，需要展示
    public String coupon_issue; //  退货时是否有优惠券，需要展示
	
	public String dead_line; // 到期时间
	
	public String arrival_notice; // 预约到货状态
	public String lottery_flag; // 福利活动标志
    public String order_date;
    public String is_can_return;//0，不能退
    public String not_return_message;//不能退货的原因
    public String pay_price; // 实际支付的商品的价格
    public String order_code;
    public Double tax_price;
    public String tax_field_name;
    public String tax_show_text;
    public String order_type;
    public int is_plus; //是否是PLUS会员商品
    public String virtual_number;

    public int force_return;     //是否是预售指定退货商品；1：预售指定商品，0：非预售指定商品
    public String pre_flag;//是否是预售商品
    public String max_limit_note;//最大限购的提示文字
    public int max_quantity;//限购数量（0代表不限购）

    public String groupon_name;//一起拼的名称
    public String groupon_label;//拼团的标签
    public int groupon_status;//一起拼状态码：0 拼团结束，1 正常拼团，2 默认值
    public String groupon_status_name;//拼团的状态的名字

    public String item_unique_key;
    public String warehouse_name;
    public Integer is_gift; // 是否是赠品：0:否，1:是
    public Integer is_spu;
    
    public int refundChooseCount = 1;//选择退货数量
    
    public boolean isShowPrice = true; //满足条件的赠品价格不显示

    public int koubei_type;//口碑的类型（0：商品，1：预售）
    public int koubei_status;//审核状态，0=待审核，1=待回复，2=已回复，3=未拒绝，4=拒绝

    public int return_status;//0：可以退货，1：已申请退货，2：已退货，3：已拒绝，4：已关闭'
    public String item_return_title;
    public int item_return_type;//0:没退货，1：申请退货，2：已退货
    public int change_quantity_switch;//能否编辑商品数量，0：否，1：是

    public boolean isFromReputation; // 从评价列表里过来的数据加了评价的图片链接
    
    /**
     * Evaluated as (size non-empty and not SINGLE in any case) or spec_show non-empty. For
     * example, size "single" with an empty spec_show gives false, and any non-empty spec_show
     * gives true.
     */
    public boolean hasProductSize() {
    	return !TextUtils.isEmpty(size) && !size.equalsIgnoreCase("SINGLE") || !TextUtils.isEmpty(spec_show);
    }
    
    public boolean isCanReturn(){
        // Only the exact string "1" counts as returnable; null, empty or any other value gives
        // false.
        return !TextUtils.isEmpty(is_can_return) && "1".equals(is_can_return);
    }

    public boolean isVirtualProduct() {
        return "1".equals(order_type);
    }
    /**
     * Sorts by is_gift ascending, so a non-gift (0) comes before a gift (1). For o1=1 and o2=0,
     * result is -1 and the method returns 1.
     */
    public static class ProductListComparator implements Comparator<MYOrderProductInfo> {
        @Override
        public int compare(MYOrderProductInfo o1, MYOrderProductInfo o2) {
            // If either is_gift is null, unboxing throws, and the catch lets the method return 0,
            // so the pair counts as equal.
            try {
                int result = o2.is_gift - o1.is_gift;
                if (result != 0) {
                    return -result;
                }
            }catch (Exception e){

            }

            return 0;
        }

    }

    public boolean isGift(){
        return is_gift != null && is_gift == 1;
    }

    public boolean isSPU() {
        return is_spu != null && is_spu == 1;
    }

    /**
     * Falls back to 0 when the quantity was absent from the JSON.
     */
    public int getQuantity() {
        return quantity != null ? quantity : 0;
    }

    public boolean haveProductVirtualNumber() {
        if(TextUtils.isEmpty(this.virtual_number)) {
            return false;
        }
        return true;
    }

    public boolean hasTax() {
        return this.tax_price != null;
    }
}
