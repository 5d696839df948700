/*
 * Carries growth reference values as strings (height, weight, BMI, head circumference), plus a
 * born-days text and a guide banner.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.TextBannerInfo;

public class GrowthStandardDto extends BaseDTO {

	public class Content {
		public TextBannerInfo guide_url;
		public String standard_height;
		public String standard_weight;
		public String standard_bmi;
		public String standard_head_circumference;
		public String born_days_text;
	}

	public Content content;
}
