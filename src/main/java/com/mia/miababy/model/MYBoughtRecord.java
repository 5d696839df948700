/*
 * Purchased-item record that can be searched by a filter text. preData() makes names non-null and
 * builds pinyin initials for them. isContans() first tries an exact, case-insensitive match on
 * names or initials, then a substring match. The partial matcher lowercases every name field, so
 * preData must run before any search. convert() copies the display fields into an
 * MYUserBoughtRecord.
 */
package com.mia.miababy.model;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.mia.miababy.utils.PinyinToken;
import com.mia.miababy.utils.PinyinUtils;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 已购买记录
 */
public class MYBoughtRecord extends MYData {

	private static final long serialVersionUID = -7532473094469776357L;

	public String item_id;
	public String item_name;
	public String item_img;
	
	public String brand_id;
	public String brand_name;
	public String brand_group_name;//分组品牌
	
	public double sale_price;
	private String promotion_range;
	private String commission;
	
	// 单品商品还是组合商品
	public int product_type;
	
	// 是否是组合商品，1为组合商品
	public int is_spu;
	
	public String item_name_englishName;//标题pinyin
	public String brand_name_englishName;//品牌名pinyin

	/**
	 * Copies the display fields into a new MYUserBoughtRecord; brand_id, product_type, is_spu and
	 * the pinyin fields are not carried over.
	 */
	public MYUserBoughtRecord convert(){
		MYUserBoughtRecord record = new MYUserBoughtRecord();

		record.item_id = this.item_id;
		record.item_name = this.item_name;
		record.item_img = this.item_img;
		record.brand_name = this.brand_name;
		record.brand_group_name = this.brand_group_name;
		// The narrowing cast from double to float can lose precision on large or finely fractional
		// prices.
		record.sale_price = (float)this.sale_price;
		record.promotion_range = this.promotion_range;
		record.commission = this.commission;

		return record;
	}
	
    /**
     * true,前缀匹配
     * @param n1
     * @param n2
     * @return
     */
    private static boolean isMatchNamePrefix(String n1 , String n2){
        return n2 != null && n2.startsWith(n1);
    }
    
    /**
     * true,包含匹配
     * @param n1
     * @param n2
     * @return
     */
    private static boolean isMatchNameContain(String n1, String n2){
        return n2 != null && n2.contains(n1);
    }
    
    /**
     * 判断是否完全匹配
     * @param key
     * @param record
     * @return
     */
	public static boolean isTotalBrandMatch(String key , MYBoughtRecord record){
	    // key must be non-null. It matches when key equals item name, item initials, brand name or
	    // brand initials, ignoring case. A null record gives false.
	    boolean isMatch = false;
	    
	    if(record != null){
	        String rItemName = record.item_name;
	        String rItemNameEnglishName = record.item_name_englishName;
	        if(key.equalsIgnoreCase(rItemName) || key.equalsIgnoreCase(rItemNameEnglishName)){
	            isMatch = true;
	        }
	        
	        String rBrandName = record.brand_name;
	        String rBrandNameEnglishName = record.brand_name_englishName;
	        if(key.equalsIgnoreCase(rBrandName) || key.equalsIgnoreCase(rBrandNameEnglishName)){
                isMatch = true;
            }
	    }
	    return isMatch;
	}
	
	/**
	 * 判断是否局部匹配
	 * @param key
	 * @param record
	 * @return
	 */
	@SuppressLint("DefaultLocale")
    public static boolean isPartBrandMatch(String key , MYBoughtRecord record){
        boolean isMatch = false;
        // The key is lowercased once, and every field is lowercased before the contains check, so
        // the match ignores case; for example "AB" matches initials "xaby".
        key = key.toLowerCase();
        if(record != null){
            // item_name, brand_name and both pinyin fields must be non-null, or toLowerCase
            // throws. preData guarantees this.
            String rItemName = record.item_name.toLowerCase();
            String rItemNameEnglishName = record.item_name_englishName.toLowerCase();
            if(isMatchNameContain(key, rItemNameEnglishName)){
                isMatch = true;
            }else if(isMatchNameContain(key, rItemName)){
                isMatch = true;
            }
            String rBrandName = record.brand_name.toLowerCase();
            String rBrandNameEnglishName = record.brand_name_englishName.toLowerCase();
            if(isMatchNameContain(key, rBrandNameEnglishName)){
                isMatch = true;
            }else if(isMatchNameContain(key, rBrandName)){
                isMatch = true;
            }
        }
        return isMatch;
    }
    
	/**
	 * 数据预处理，处理空字段，转pinyin
	 */
    public void preData(){
		// Initials are computed before the null replacement; getEnglishName already returns "" for
		// null or empty input, so the order does not change the result.
		brand_name_englishName = getEnglishName(brand_name);
		item_name_englishName = getEnglishName(item_name);
		
		brand_name = brand_name == null ? "" : brand_name;
		item_name = item_name == null ? "" : item_name;
	}
	
	/*
	 * 转换标题中中文字符为拼音首字母
	 */
	private static String getEnglishName(String title){
		// Empty or null titles give "" and skip tokenizing.
		if(TextUtils.isEmpty(title)){
			return "";
		}
		StringBuffer buf = new StringBuffer();
		// 解析汉语拼音 
		ArrayList<PinyinToken> tokens = PinyinUtils.getInstance().tokenize(title);
		Iterator<PinyinToken> iter = tokens.iterator();
		PinyinToken token;
		while (iter.hasNext()) {
			token = iter.next();
			// Only tokens of type 1 or 2 with a non-empty target add a character, its first one.
			// For example, kept tokens with targets "Abc" and "Def" give "AD".
			if (token.type == 1 || token.type == 2) {
				if (!TextUtils.isEmpty(token.target)) {
					buf.append(token.target.charAt(0));
				}
			}
		}
		
		return buf.toString();
	}
	
	/**
	 * An empty or null filter never matches. Otherwise the exact match is tried first, and the
	 * partial match only when it fails.
	 */
	public boolean isContans(String filter){
    	boolean isContans = false;
    	
    	if(!TextUtils.isEmpty(filter)){
    		if(MYBoughtRecord.isTotalBrandMatch(filter, this)){//完全匹配
        		isContans = true;
        	}else if(MYBoughtRecord.isPartBrandMatch(filter, this)){//部分匹配
        		isContans = true;
        	}
    	}
    	
    	return isContans;
    }
	
	/**
	 * Prefers the brand group name and falls back to brand_name when it is empty.
	 */
	public String getBrandName(){
		return TextUtils.isEmpty(brand_group_name) ? brand_name : brand_group_name;
	}

	/**
	 * Uses brand_name, falling back to item_name when the brand is empty.
	 */
	public String getTagTitle(){
		return TextUtils.isEmpty(brand_name) ? item_name : brand_name;
	}
}
