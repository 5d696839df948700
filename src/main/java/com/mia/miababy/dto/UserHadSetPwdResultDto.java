/*
 * Response whose content carries the server's havePassword flag as an int.
 */
package com.mia.miababy.dto;

public class UserHadSetPwdResultDto extends BaseDTO {

	public HadSetPwdResultInfo content;
	
	public static class HadSetPwdResultInfo {
		public int havePassword;
	}
}
