/*
 * Holds only the child SPU list for kid clothes, with no logic.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.KidClothesSpu;

import java.util.ArrayList;

public class KidClothesSpuDto extends BaseDTO {

	public class Content{
		public ArrayList<KidClothesSpu> children_spu_list;
	}

	public Content content;
}
