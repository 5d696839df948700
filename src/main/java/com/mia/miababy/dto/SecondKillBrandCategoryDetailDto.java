/*
 * Carries a second kill brand category detail; Content inherits
 * SecondKillBrandCategoryDetailInfo's fields and adds share info, the rule link and a product
 * total.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.model.SecondKillBrandCategoryDetailInfo;

public class SecondKillBrandCategoryDetailDto extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public Content content;

	public static class Content extends SecondKillBrandCategoryDetailInfo {
		public MYShareContent shareInfo;
		public String secKillRuleUrl;
		/**
		 * The number of products in the brand category.
		 */
		public int total;
	}
}
