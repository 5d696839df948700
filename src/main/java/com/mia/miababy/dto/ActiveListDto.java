/*
 * A reply carrying a list of MYActive entries as active_list inside content.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYActive;

import java.util.ArrayList;

public class ActiveListDto extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public Content content;

	public static class Content {
		public ArrayList<MYActive> active_list;
	}
}
