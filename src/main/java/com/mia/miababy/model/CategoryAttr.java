/*
 * Filter attribute with an id, a name and its list of values.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CategoryAttr extends MYData{
	private static final long serialVersionUID = 1L;
	
	/**
	 * 属性名称id
	 */
	@SerializedName("attr_id")
	public String attrId;
	
	/**
	 * 属性名称
	 */
	@SerializedName("attr_name")
	public String attrName;

	/**
	 * 属性值列表
	 */
	@SerializedName("attr_v_array")
	public ArrayList<CategoryAttrValue> attrValues;

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		CategoryAttr that = (CategoryAttr) o;

		// Equality uses only attrId, so the same attribute with different names or values still
		// matches; two null ids are equal.
		return attrId != null ? attrId.equals(that.attrId) : that.attrId == null;

	}

	@Override
	public int hashCode() {
		// Hashes attrId alone to stay consistent with equals; a null id hashes to 0.
		return attrId != null ? attrId.hashCode() : 0;
	}
}
