/*
 * Wraps a product's attribute list; Gson reads the response's "content" array into attributes.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYAttribute;

import java.util.ArrayList;

public class ProductParams extends BaseDTO {
	private static final long serialVersionUID = 1L;

	@SerializedName("content")
	public ArrayList<MYAttribute> attributes;
}
