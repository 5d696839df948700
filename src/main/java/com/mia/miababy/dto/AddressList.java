package com.mia.miababy.dto;

import com.mia.miababy.model.MYAddress;

import java.util.ArrayList;

public class AddressList extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public Content content;

	public static class Content {
		public ArrayList<MYAddress> address_list;
		/**
		 * How many addresses a user may keep.
		 */
		public int address_max_count;
	}
}
