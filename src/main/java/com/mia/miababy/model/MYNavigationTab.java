/*
 * Holds one navigation tab: its name, link, type and the two icons for the selected and unselected
 * states. equals and hashCode cover every field except icon.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

public class MYNavigationTab extends MYData {

	public enum NavTabType {
		index,
		dutyfree,
		formulas,
		diapers,
		custom,
		virtual,
		cshop,
		channel,
        plus,
        clothing // 宝妈穿搭
	}

	public String name;
	public String icon;
	public String url;
	public String extend_id;//链接跳转用的额外的ID
	/**
	 * An unrecognised type string leaves navType null.
	 */
	@SerializedName("type")
	public NavTabType navType;

	public MYImage select_img;
	/**
	 * 未选中的图片
	 */
	public MYImage unselect_img;

	@Override
	public int hashCode() {
		int result = name != null ? name.hashCode() : 0;
		result = 31 * result + (url != null ? url.hashCode() : 0);
		result = 31 * result + (extend_id != null ? extend_id.hashCode() : 0);
		result = 31 * result + (navType != null ? navType.hashCode() : 0);
		result = 31 * result + (select_img != null ? select_img.hashCode() : 0);
		result = 31 * result + (unselect_img != null ? unselect_img.hashCode() : 0);
		return result;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		MYNavigationTab that = (MYNavigationTab) o;

		if (name != null ? !name.equals(that.name) : that.name != null) return false;
		if (url != null ? !url.equals(that.url) : that.url != null) return false;
		if (extend_id != null ? !extend_id.equals(that.extend_id) : that.extend_id != null)
			return false;
		if (navType != that.navType) return false;
		// Images compare through MYImage.equals, so only their pic and url count.
		if (select_img != null ? !select_img.equals(that.select_img) : that.select_img != null)
			return false;
		return unselect_img != null ? unselect_img.equals(that.unselect_img) : that.unselect_img == null;

	}
}
