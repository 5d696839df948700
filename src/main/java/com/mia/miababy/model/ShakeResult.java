package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.dto.BaseDTO;

public class ShakeResult extends BaseDTO {
	private static final long serialVersionUID = 1L;

	/**
	 * The content key fills result, and the wrapper keeps success and failure apart.
	 */
	@SerializedName("content")
	public ShakeResult$ShakeResultWrapper result;
	
}
