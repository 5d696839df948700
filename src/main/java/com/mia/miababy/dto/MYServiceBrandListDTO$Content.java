/*
 * Holds the total count and the branch info list read from virtual_branch_info_list.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYServiceProductBranchInfo;

import java.util.ArrayList;

public class MYServiceBrandListDTO$Content
{
	public int total;

	@SerializedName(value="virtual_branch_info_list")
	public ArrayList<MYServiceProductBranchInfo> branchInfo;

	public MYServiceBrandListDTO$Content()
	{
	}
}
