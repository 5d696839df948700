/*
 * A reply listing AdPagesModel entries as transition_info inside content.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.AdPagesModel;

import java.util.ArrayList;

public class AdPagesDto extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public Content content;

	public static class Content {
		public ArrayList<AdPagesModel> transition_info;
	}
}
