package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;

public class SubmitCertifyResult extends BaseDTO {
	private static final long serialVersionUID = 1L;

	/**
	 * True when the identity was verified.
	 */
	@SerializedName("content")
	public boolean result;
}
