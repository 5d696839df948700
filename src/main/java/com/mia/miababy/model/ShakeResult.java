/*
 * Response of a shake request. Its content holds a status, a success result under shake_success
 * and a failure tip under shake_failed.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.dto.BaseDTO;

public class ShakeResult extends BaseDTO {
	private static final long serialVersionUID = 1L;

	@SerializedName("content")
	public ShakeResultWrapper result;
	

	public static class ShakeResultWrapper{
	    public int status;
	    @SerializedName("shake_success")
	    public MYShakeResult result;
	    @SerializedName("shake_failed")
	    public String failTip;
	}
}
