/*
 * Response whose content wraps a single list of MYCategory entries, named categorys.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYCategory;

import java.util.ArrayList;

public class CategoryTopDto extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public Content content;

	public static class Content {
		public ArrayList<MYCategory> categorys;
	}
}
