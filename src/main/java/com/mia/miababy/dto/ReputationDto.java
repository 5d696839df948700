/*
 * Carries a product's reputation block under content: reviews, tags, scores and recommendation
 * banners.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.MYTagInfo;
import com.mia.miababy.model.TextBannerInfo;

import java.util.ArrayList;

public class ReputationDto extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public ReputationWrapper content;

	public static class ReputationWrapper {
		public ArrayList<MYSubject> koubei_info;
		/**
		 * This count and feedback_rate arrive as strings; nothing here parses them.
		 */
		public String recom_count;
		public float total_score;
		public ArrayList<MYTagInfo> tag_list;
		public String feedback_rate;
		public ArrayList<TextBannerInfo> miagroup_recommend;
		public String sample_id;
	}
}
