/*
 * Response whose content is one MiaGroupNew model.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MiaGroupNew;

public class MiaGroupNewDto extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public MiaGroupNew content;
}
