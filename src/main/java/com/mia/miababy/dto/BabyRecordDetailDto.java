/*
 * A reply for one baby's record page: the baby's info and record, separate growth graphs for
 * height, weight and head circumference, pie charts, and recommended MYSubject knowledge entries,
 * all inside content.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.BabyGraph;
import com.mia.miababy.model.BabyInfo;
import com.mia.miababy.model.BabyRecord;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.PieChart;

import java.util.ArrayList;

public class BabyRecordDetailDto extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public Content content;

	public static class Content {
		public BabyInfo baby_info;
		public BabyRecord baby_record;
		public BabyGraph height_graph;
		public BabyGraph weight_graph;
		public BabyGraph head_circumference_graph;
		public ArrayList<PieChart> pie_chart_list;
		public ArrayList<MYSubject> knowledge_recommend;
	}
}
