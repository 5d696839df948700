/*
 * Holds a list of HeadlineInfo entries under content; the holder is static, so it needs no outer
 * instance.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.HeadlineInfo;

import java.util.ArrayList;

public class HeadLineListDto extends BaseDTO {

	public static class HeadLineList {
		public ArrayList<HeadlineInfo> headline_list;
	}

	public HeadLineList content;
}
