/*
 * Carries sex options, age ranges and a default-info object for kid clothes, as plain fields under
 * content.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.KidClothesAgeInfo;
import com.mia.miababy.model.KidClothesDefaultInfo;
import com.mia.miababy.model.KidClothesSexInfo;

import java.util.ArrayList;

public class KidInfoDTO extends BaseDTO {

	public class Content {
		public ArrayList<KidClothesSexInfo> sex;
		public ArrayList<KidClothesAgeInfo> age_piecewise;
		public KidClothesDefaultInfo default_info;
	}

	public Content content;
}
