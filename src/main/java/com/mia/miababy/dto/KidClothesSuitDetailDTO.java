/*
 * Holds one kid-clothes suit's info together with the list of product items that belong to it.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.KidClothesProductInfo;
import com.mia.miababy.model.KidClothesSuitInfo;

import java.util.ArrayList;

public class KidClothesSuitDetailDTO extends BaseDTO {

	public class Content{
		public KidClothesSuitInfo children_spu_info;
		public ArrayList<KidClothesProductInfo> items;
	}

	public Content content;
}
