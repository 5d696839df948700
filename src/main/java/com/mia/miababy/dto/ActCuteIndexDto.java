/*
 * A reply whose content is one ActCuteIndexInfo, on top of BaseDTO's fields.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.ActCuteIndexInfo;

public class ActCuteIndexDto extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public ActCuteIndexInfo content;
}
