/*
 * Carries the settings a publish page starts from, nested under content: texts, a banner, the
 * bought item, active lists, labels, selection labels, categories and count limits.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYActive;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.MYGroupNavigationTab;
import com.mia.miababy.model.MYLabel;
import com.mia.miababy.model.MYUserBoughtRecord;
import com.mia.miababy.model.ToppickReportLabelGroup;

import java.util.ArrayList;

public class PublishInitInfoDTO extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public PublishInitInfo content;

	/**
	 * Gson leaves any field whose key the server omits at null or zero, so readers must allow for
	 * both.
	 */
	public static class PublishInitInfo {
		public String confirm_doc;
		public MYBannerInfo issue_tip_url;
		/**
		 * The bought product the post is about; null when the user picks one.
		 */
		public MYUserBoughtRecord item_info;
		public String publish_text;
		public String active_title;
		public ArrayList<MYActive> current_actives;
		public ArrayList<MYLabel> labels;
		public int char_count;
		public int image_count;
		public String issue_reward;
		public ArrayList<ToppickReportLabelGroup> selection_labels;
		public ArrayList<MYGroupNavigationTab> category_list;
		public float actcute_price_limit;
	}
}
