/*
 * Response whose content is one PlusTopListTabList model.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.PlusTopListTabList;

public class PlusTopListTabListDTO extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public PlusTopListTabList content;
}
