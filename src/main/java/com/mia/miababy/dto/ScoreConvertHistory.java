/*
 * Carries the score conversion records, nested at content.convert_list, in the order of the JSON
 * array.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYScoreConvertInfo;

import java.util.ArrayList;

public class ScoreConvertHistory extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public Content content;

	public static class Content {
		public ArrayList<MYScoreConvertInfo> convert_list;
	}
}
