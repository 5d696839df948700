/*
 * Response whose content holds two lists: the tab infos and the outlet infos.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.PlusOutletInfo;
import com.mia.miababy.model.PlusTabInfo;

import java.util.ArrayList;

public class PlusOutletListDTO extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public Content content;

	public static class Content {
		public ArrayList<PlusTabInfo> tab_list;
		public ArrayList<PlusOutletInfo> plus_outlet_list;
	}
}
