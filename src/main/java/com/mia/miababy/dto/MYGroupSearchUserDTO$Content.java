/*
 * Holds user search results with their desc text, the rs query item and search info.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYBISearchInfo;
import com.mia.miababy.model.MYCategoryQueryItem;
import com.mia.miababy.model.MYUser;

import java.util.ArrayList;

public class MYGroupSearchUserDTO$Content
{
	public ArrayList<MYUser> search_users;
	public String desc;
	public MYCategoryQueryItem rs;
	public MYBISearchInfo search_info;

	public MYGroupSearchUserDTO$Content()
	{
	}
}
