/*
 * Holds the MYUser entries read from the user_list key.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYUser;

import java.util.ArrayList;

public class MYGroupHotUserSearchDTO$Content
{
	public ArrayList<MYUser> user_list;

	public MYGroupHotUserSearchDTO$Content()
	{
	}
}
