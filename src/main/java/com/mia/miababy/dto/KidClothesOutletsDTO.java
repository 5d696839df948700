/*
 * Holds a list of MYOutlet entries, read into the field oulets_info_list.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYOutlet;

import java.util.ArrayList;

public class KidClothesOutletsDTO extends BaseDTO {

	public class Content {
		public ArrayList<MYOutlet> oulets_info_list;
	}

	public Content content;
}
