/*
 * Holds the list of MYGroupExpertInfo entries read from user_profile_list.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYGroupExpertInfo;

import java.util.ArrayList;

public class MYGroupExpertListDTO$Content
{
	public ArrayList<MYGroupExpertInfo> user_profile_list;

	public MYGroupExpertListDTO$Content()
	{
	}
}
