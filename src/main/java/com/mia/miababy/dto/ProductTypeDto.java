package com.mia.miababy.dto;

import com.mia.miababy.model.MYProductTypeUrlInfo;

public class ProductTypeDto extends BaseDTO {
	private static final long serialVersionUID = 1L;

	private static final int PRODUCT_NORMAL = 1;
	private static final int PRODUCT_TOPPICK = 2;

	public Content content;

	public static class Content {
		/**
		 * Which detail page shows the product: 1 the normal one, 2 the toppick one; anything
		 * else has none.
		 */
		public int product_type;
		/**
		 * The sale type and the path its sale info comes from.
		 */
		public MYProductTypeUrlInfo type_info;
	}

	/**
	 * Null when content is missing.
	 */
	public MYProductTypeUrlInfo getTypeUrlInfo() {
		return content != null ? content.type_info : null;
	}

	public boolean isNormalProduct() {
		return content != null && content.product_type == PRODUCT_NORMAL;
	}

	public boolean isToppickProduct() {
		return content != null && content.product_type == PRODUCT_TOPPICK;
	}
}
