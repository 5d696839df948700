/*
 * Holds an int type and the toast info of a member toast.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MemberToastInfo;

public class MemberToastDTO$Content
{
	public int type;
	public MemberToastInfo toast_info;

	public MemberToastDTO$Content()
	{
	}
}
