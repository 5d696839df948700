/*
 * Gson-mapped tag with a resource id, a title, a type and product fields. In TagType, JSON names
 * come from @SerializedName, while toString and fromString use a separate text field, so the two
 * can differ, for example "brand" in JSON against "brand_tag" as text.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

public class MYTag extends MYData {
    private static final long serialVersionUID = 2226432754580443670L;

    public enum TagType{
        @SerializedName("custom")
        CUSTOM_TAG("custom"),
        @SerializedName("brand")
        BRAND_TAG("brand_tag"),
        @SerializedName("shout")
        CUTE_SHOUT_TAG("shout_tag"),
        @SerializedName("price")
        CUTE_PRICE_TAG("price_tag"),
        @SerializedName("sku")
        SKU_TAG(""),;

        private String mText;

        TagType(String text) {
            mText = text;
        }

        @Override
        public final String toString() {
            return mText;
        }
        
        /**
         * Compares the given text with each constant's text, ignoring case. Returns null for null
         * input or when nothing matches, so callers must handle null.
         */
        public static TagType fromString(String text){
            if(text != null){
                for (TagType tagType : TagType.values()) {
                    if(text.equalsIgnoreCase(tagType.mText)){
                        return tagType;
                    }
                }
            }
            return null;
        }
    };
    
    public String resource_id;
    public String title;
    public TagType type;
    public int is_spu;
    public String item_id;
    public int product_type;
}
