/*
 * Carries kid-clothes classifications and child SPU entries, together with the string fields
 * ruuid, exp_id, recs_id and sku, all under one content object.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.KidClothesClassification;
import com.mia.miababy.model.KidClothesSpu;

import java.util.ArrayList;

public class KidClothesChannelClassificationSpuDTO extends BaseDTO {

	public class Content{
		public ArrayList<KidClothesClassification> classifications;
		public String ruuid;
		public String exp_id;
		public String recs_id;
		public String sku;
		public ArrayList<KidClothesSpu> children_spu_list;
	}

	public Content content;
}
