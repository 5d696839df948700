/*
 * Response for a shop index: its content holds banner promotes, one top image with picture and
 * link, and an array of promote images.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYPromote;

import java.util.ArrayList;

public class CShopIndexDTO extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public Content content;

	public static class Content {
		public ArrayList<MYPromote> banner;
		public TopImage topImage;
		public ArrayList<MYPromote> imageArray;
	}

	public static class TopImage {
		public String pic;
		/**
		 * The link the top image opens.
		 */
		public String url;
	}
}
