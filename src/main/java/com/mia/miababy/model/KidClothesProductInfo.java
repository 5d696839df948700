/*
 * One kids' clothing product as listed. Helper methods turn raw stock and size fields into display
 * values. The "SINGLE" size value is mapped to an empty text by getSize() and to a localized label
 * by getSizeNote(). quantity starts at 1 when JSON omits it.
 */
package com.mia.miababy.model;

import android.text.TextUtils;

import com.mia.commons.ui.ResourceUtils;
import com.mia.miababy.exp.R;

// 婴童服饰单品对象
public class KidClothesProductInfo extends MYData {

    public String item_id;
    public String image;
    public String name;
    public String sale_price;
    public String market_price;
    public int status; // 上下架：0下架
    public String item_full_name; // 前缀
    public String item_size; // 商品套装尺码简写
    public String brand_id;
    public String brand_name;
    public int stockNums; // 库存
    public String option_name;
    public String relate_flag;
    public String activity_string; // 营销文案简写
    public String sizeNote; // 尺码显示,不区分单品、套装

    public boolean isSizes;
    public boolean isChecked;
    public int quantity = 1;
    public int is_show_selection;
    public String selectedProductId;

    /**
     * Only exactly 0 counts as sold out; a negative stockNums is not.
     */
    public boolean isSoldOut(){
        return this.stockNums == 0;
    }

    /**
     * Returns "" for null, empty or "SINGLE"; any other size text is passed through unchanged.
     */
    public String getSize(){
        return TextUtils.isEmpty(item_size) || "SINGLE".equals(item_size) ? "" : item_size;
    }

    /**
     * Only "SINGLE" is replaced, by the localized suit-size label. null and any other value are
     * returned as they are.
     */
    public String getSizeNote(){
        return "SINGLE".equals(sizeNote) ? ResourceUtils.getString(R.string.kid_clothes_suit_size_single) : sizeNote;
    }

    public boolean isShowSelection(){
        return is_show_selection == 1; // 1,显示；0不显示
    }

}
