/*
 * Gson-mapped bought-item record with price, brand, commission and display flags. convert copies a
 * subset of the fields into a MYBoughtRecord. Integer flags equal to 1 read as true, and equality
 * is based on the superclass and item_id.
 */
package com.mia.miababy.model;

import com.mia.miababy.utils.NumberFormatUtils;

public class MYUserBoughtRecord extends MYData {
    private static final long serialVersionUID = 3692118290369928821L;
    public String item_id;
    public String item_img;
    public String item_name;
    public double market_price;
    public float sale_price;
    public String item_desc;
    public String prize_type;
    public String prize_desc;
    public String commission;
    public String share_text;
    public String item_url;
    public String rec_info;
    public String koubei_num;
    public String brand_name;
    public String brand_group_name;
    public int is_recommend;
    public int show_cart;
    public int is_outer;
    public String promotion_range;
    public String redirect;
    public int is_pick;


    /**
     * Copies only item id, name, image, brand, brand group and sale price; the target's other
     * fields keep their defaults.
     */
    public MYBoughtRecord convert(){
        MYBoughtRecord record = new MYBoughtRecord();
        record.item_id = this.item_id;
        record.item_name = this.item_name;
        record.item_img = this.item_img;
        record.brand_name = this.brand_name;
        record.brand_group_name = this.brand_group_name;
        record.sale_price = this.sale_price;
        return record;
    }


    public boolean isShowCart(){
        return this.show_cart == 1;
    }
    
    /**
     * A market price of zero or below counts as absent, so callers check this before showing
     * getMarketPrice.
     */
    public boolean hasMarketPrice() {
    	return this.market_price > 0;
    }
    
    public String getMarketPrice() {
    	return NumberFormatUtils.format(this.market_price);
    }

	/**
	 * Kept in step with equals: the superclass hash is combined with item_id, and a null id
	 * contributes 0.
	 */
	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + (this.item_id != null ? this.item_id.hashCode() : 0);
		return result;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		if (!super.equals(o)) return false;

		MYUserBoughtRecord that = (MYUserBoughtRecord) o;

		return this.item_id != null ? this.item_id.equals(that.item_id) : that.item_id == null;
	}

    public boolean isOuter() {
        return this.is_outer == 1;
    }
}
