/*
 * Holds a home promotion image and its target URL under content.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYImage;

public class HomePromotionAdDTO extends BaseDTO {

	public static class HomePromotionContent {
		public String target_url;
		public MYImage img_pic;
	}

	public HomePromotionContent content;
	
	public boolean isValidate() {
		// Needs only the image to be valid, so target_url may still be null here.
		return content != null && content.img_pic != null;
	}
}
