package com.mia.miababy.dto;

import com.mia.miababy.model.MyRedBag;

import java.util.ArrayList;

public class RedBagAvailableList extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public Content content;

	public static class Content {
		public ArrayList<MyRedBag> redbag_lists;
		public String notice;
		/**
		 * Where the next page starts; null on the last page.
		 */
		public NextPage next_page;
	}

	public static class NextPage {
		public int start;
		public int count;
		public int type;
	}
}
