/*
 * Holds a label or tag with its focus and hot flags. convert turns it into a search BrandItem.
 * Equality and hashing both use the title only, so two labels with the same title are treated as
 * one in sets and maps.
 */
package com.mia.miababy.model;

import com.mia.miababy.module.sns.search.BrandItem;

import java.io.Serializable;
import java.util.ArrayList;

public class MYLabel extends MYData {

    public String title;
    public PicContent rec_pic;
    public int is_focused;
    public int is_hot;
    @Deprecated
    public String desc;
    @Deprecated
    public int img_nums;
	/**
	 * @deprecated 这是个UI属性
	 */
	@Deprecated
    public int selected;

    public String rec_small_pic;
    public ArrayList<MYShareContent> share_info;

    public boolean isFocused() {
        return is_focused == 1;
    }

    /**
     * Copies id to key and title to text; index always starts at 0.
     */
    public BrandItem convert() {
		BrandItem item = new BrandItem();
		item.key = this.id;
		item.text = this.title;
		item.index = 0;

		return item;
	}
    public boolean isHot(){
        return is_hot==1;
    }
	public static class PicContent implements Serializable {
		public MYImage pic;
	}

	@Override
	public int hashCode() {
		return title != null ? title.hashCode() : 0;
	}

	@Override
	public boolean equals(Object o) {
    	// A non-MYLabel, a null argument or a null title throws inside the try. The catch logs the
    	// error and falls back to MYData's equals.
    	try {
    		MYLabel tag = (MYLabel) o;
    		return this.title.equals(tag.title);
    	} catch (Exception e) {
    		e.printStackTrace();
    		return super.equals(o);
    	}
	}
}
