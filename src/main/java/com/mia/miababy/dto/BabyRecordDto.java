/*
 * Response for a baby's records: on top of the code and messages of BaseDTO, its content holds the
 * baby's info, the record list, a first-record flag, a tips banner and height, weight and
 * head-circumference graphs.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.BabyGraph;
import com.mia.miababy.model.BabyInfo;
import com.mia.miababy.model.BabyRecord;
import com.mia.miababy.model.TextBannerInfo;

import java.util.ArrayList;

public class BabyRecordDto extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public Content content;

	public static class Content {
		public BabyInfo baby_info;
		public ArrayList<BabyRecord> baby_record_list;
		/**
		 * 0 when the first record is not shown yet.
		 */
		public int first_record_show;
		public TextBannerInfo record_tips;
		public BabyGraph height_graph;
		public BabyGraph weight_graph;
		public BabyGraph head_circumference_graph;
	}
}
