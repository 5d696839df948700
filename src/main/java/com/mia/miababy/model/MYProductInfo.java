/*
 * Product list entry whose fields are filled from JSON by matching names, with county_info
 * remapped by SerializedName. Helpers turn raw fields into display values: prices through
 * NumberFormatUtils, a tenths discount, the first picture, promotion and sign with empty or null
 * fallbacks, and type checks against the MYProductTypeUrlInfo constants. GiftComparator orders
 * gift lists by stock.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.utils.NumberFormatUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Comparator;

public class MYProductInfo extends MYData {
    public String name;
    public String name_added; // 副名称
    public ArrayList<String> pic;
    public MYBrand brand;
    /**
     * Maps the JSON key county_info onto this camelCase field; the other fields use their own
     * names as keys.
     */
    @SerializedName("county_info")
    public MYCountyInfo countyInfo;
    public double sale_price;
    public double market_price;
    public String single_price; // 拼团商品单独购买价
    public int quantity;
    public int status; // 1 在售
    public int is_coming; // 1 即将开售
    public int stock_quantity;
    public int is_spu;
    public int is_single_sale; // 是否可以单独销售
    public int product_type; // 同 MYProductTypeUrlInfo.type
    public boolean direct_checkout;
    public String item_size;
    public String extend_f; // 加密的 plus 佣金
    public String customMark;
    public ArrayList<MYProductMark> item_sign;
    public ArrayList<MYPromotion> promotion_lists;
    public String promotion_range;
    public ArrayList<String> promotion_range_list;
    public String pre_desc; // 拼团、秒杀价格前缀
    public String sold_words;
    public String short_description;
    public String favorable_comment_percent;
    public ArrayList<TextInfo> recommend_desc;
    public boolean isShowRecommendDesc;
    public String is_self;
    public String business_mode;
    public ProductColorMode cluster_info;
    public int relative_count;
    public int show_cart; // 1 显示加入购物车
    public String brand_group_name;
    public MYCategory item_category_info;
    public String model_id;
    public String srank;

    public String getFirstPic() {
        // Returns the empty string rather than null when the list is null or empty.
        if (pic != null && !pic.isEmpty()) {
            return pic.get(0);
        }
        return "";
    }

    public String getSalePrice() {
        return NumberFormatUtils.format(sale_price);
    }

    public String getMarketPrice() {
        return NumberFormatUtils.format(market_price);
    }

    /**
     * 折扣，如 5 折返回 "5"；没有市场价或不打折时返回 ""
     */
    public String getDiscount() {
        // Returns the empty string when market_price is zero or negative, which also keeps the
        // division below off a zero, or when sale is not below market.
        if (market_price <= 0 || sale_price >= market_price) {
            return "";
        }
        // Discount in tenths with at most one decimal: sale 45, market 100 gives 4.5; sale 59,
        // market 99 gives 5.9595, printed as 6.
        return new DecimalFormat("#.#").format(sale_price * 10 / market_price);
    }

    public String getSkuId() {
        // The SKU id is the inherited id field, not a separate key.
        return id;
    }

    public int getStockQuantity() {
        return stock_quantity;
    }

    public boolean isSoldOut() {
        // Zero or negative stock counts as sold out; is_coming and status are not consulted.
        return stock_quantity <= 0;
    }

    public boolean isOpenSoon() {
        return is_coming == 1;
    }

    public boolean isGrouponProduct() {
        // Compares against the shared constant, so this agrees with
        // MYProductTypeUrlInfo.isGrouponProduct for the same type value.
        return product_type == MYProductTypeUrlInfo.TYPE_GROUPON;
    }

    public boolean isSecondKillProduct() {
        return product_type == MYProductTypeUrlInfo.TYPE_SECOND_KILL;
    }

    // 是否可单独售卖
    public boolean canBeSoldAlone() {
        // Either flag equal to 1 is enough; any other value counts as false.
        return is_spu == 1 || is_single_sale == 1;
    }

    public MYPromotion getFirstPromotion() {
        // Null when the list is null or empty, so callers must check.
        return promotion_lists == null || promotion_lists.isEmpty() ? null : promotion_lists.get(0);
    }

    public MYProductMark getFirstSign() {
        return item_sign == null || item_sign.isEmpty() ? null : item_sign.get(0);
    }

    public ProductDataStatistics getProductStatistics() {
        // A fresh object on each call, carrying only srank and model_id.
        ProductDataStatistics statistics = new ProductDataStatistics();
        statistics.srank = srank;
        statistics.model_id = model_id;
        return statistics;
    }

    /**
     * 有货的赠品排在售罄的前面
     */
    public static class GiftComparator implements Comparator<MYProductInfo> {
        @Override
        public int compare(MYProductInfo lhs, MYProductInfo rhs) {
            // Sold out maps to 1 and in stock to 0, so the result is -1, 0 or 1 and in-stock gifts
            // sort first; equal states compare 0, so a stable sort such as Collections.sort keeps
            // their original order.
            return (lhs.isSoldOut() ? 1 : 0) - (rhs.isSoldOut() ? 1 : 0);
        }
    }
}
