/*
 * Holds the MYChannelContent entries that MYGroupNotesListDTO refreshes and filters.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYChannelContent;

import java.util.ArrayList;

public class MYGroupNotesListDTO$Content
{
	public ArrayList<MYChannelContent> content_lists;

	public MYGroupNotesListDTO$Content()
	{
	}
}
