/*
 * Holds the show_last_live flag and source string that LiveInit reads.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYData;

public class LiveInit$LiveInitContent extends MYData
{
	public String show_last_live;
	public String source;

	public LiveInit$LiveInitContent()
	{
	}
}
